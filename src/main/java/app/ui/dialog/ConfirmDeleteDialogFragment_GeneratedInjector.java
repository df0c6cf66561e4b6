package app.ui.dialog;

/**
 * Hilt's injector of ConfirmDeleteDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and ConfirmDeleteDialogFragment's Hilt base class HiltDialogFragmentBase casts its
 * component to it in onAttach.
 */
public interface ConfirmDeleteDialogFragment_GeneratedInjector {
}
