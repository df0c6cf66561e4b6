package app.password;

/** Hilt's injector of PasswordCreateFragment: the fragment component (app.di.ServiceComponent) implements it. */
public interface CollapseAnimationListener {
}
