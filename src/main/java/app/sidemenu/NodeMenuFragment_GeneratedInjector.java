package app.sidemenu;

/**
 * Hilt's injector of NodeMenuFragment: the fragment component (app.di.FragmentComponent) implements
 * it, and NodeMenuFragment's Hilt base class HiltDetailFragment casts its component to it in
 * onAttach.
 */
public interface NodeMenuFragment_GeneratedInjector {
}
