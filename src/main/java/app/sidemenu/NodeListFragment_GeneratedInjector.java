package app.sidemenu;

/**
 * Hilt's injector of NodeListFragment: the fragment component (app.di.FragmentComponent) implements
 * it, and NodeListFragment's Hilt base class HiltListFragment casts its component to it in
 * onAttach.
 */
public interface NodeListFragment_GeneratedInjector {
}
