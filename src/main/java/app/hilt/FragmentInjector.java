package app.hilt;

/** Hilt entry point of the activity-retained component: app.di.ModuleComponent implements it. */
public interface FragmentInjector {
}
