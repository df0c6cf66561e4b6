package app.sharing;

/**
 * Hilt's injector of ShareLinkFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and ShareLinkFragment's Hilt base class InjectableFragment casts its component to
 * it in onAttach.
 */
public interface ShareLinkFragment_GeneratedInjector {
}
