package app.dialogs;

/**
 * Hilt's injector of InfoDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and InfoDialogFragment's Hilt base class HiltBaseFragment casts its component to
 * it in onAttach.
 */
public interface InfoDialogFragment_GeneratedInjector {
}
