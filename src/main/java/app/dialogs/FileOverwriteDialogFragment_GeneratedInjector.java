package app.dialogs;

/**
 * Hilt's injector of FileOverwriteDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and FileOverwriteDialogFragment's Hilt base class HiltBaseDialog casts its
 * component to it in onAttach.
 */
public interface FileOverwriteDialogFragment_GeneratedInjector {
}
