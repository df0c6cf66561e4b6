package app.password;

/** Hilt's injector of PasswordCreateFragment: the fragment component (app.di.FragmentComponent) implements it. */
public interface PasswordCreateFragment_GeneratedInjector {
}
