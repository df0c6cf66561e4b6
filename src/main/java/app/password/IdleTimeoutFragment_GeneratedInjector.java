package app.password;

/** Hilt's injector of IdleTimeoutFragment: the fragment component (app.di.FragmentComponent) implements it. */
public interface IdleTimeoutFragment_GeneratedInjector {
}
