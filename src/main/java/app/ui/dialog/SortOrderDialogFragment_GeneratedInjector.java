package app.ui.dialog;

/**
 * Hilt's injector of SortOrderDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and SortOrderDialogFragment's Hilt base class HiltFragmentBase casts its component
 * to it in onAttach.
 */
public interface SortOrderDialogFragment_GeneratedInjector {
}
