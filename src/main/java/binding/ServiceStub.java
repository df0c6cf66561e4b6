package binding;

/** B6.g_2 (the activity-retained component's lifecycle) under the name ModuleComponent's provider builds. */
public final class ServiceStub extends B6.g_2 {
}
