package app.password;

/** Hilt's injector of IdleTimeoutFragment: the fragment component (app.di.ServiceComponent) implements it. */
public interface EventHandler {
}
