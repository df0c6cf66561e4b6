package app.sharing;

/**
 * Hilt's injector of ShareLinkDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and ShareLinkDialogFragment's Hilt base class InjectableDialogFragment casts its
 * component to it in onAttach.
 */
public interface ShareLinkDialogFragment_GeneratedInjector {
}
