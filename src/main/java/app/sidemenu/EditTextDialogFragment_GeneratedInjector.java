package app.sidemenu;

/**
 * Hilt's injector of EditTextDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and EditTextDialogFragment's Hilt base class HiltFragment casts its component to
 * it in onAttach.
 */
public interface EditTextDialogFragment_GeneratedInjector {
}
