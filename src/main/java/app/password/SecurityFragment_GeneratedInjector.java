package app.password;

/** Hilt's injector of SecurityFragment: the fragment component (app.di.FragmentComponent) implements it. */
public interface SecurityFragment_GeneratedInjector {
}
