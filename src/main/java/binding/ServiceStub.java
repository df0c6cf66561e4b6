package binding;

/** app.hilt.RetainedLifecycleImpl (the activity-retained component's lifecycle) under the name ModuleComponent's provider builds. */
public final class ServiceStub extends app.hilt.RetainedLifecycleImpl {
}
