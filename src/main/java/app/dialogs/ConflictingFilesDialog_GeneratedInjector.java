package app.dialogs;

/**
 * Hilt's injector of ConflictingFilesDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and ConflictingFilesDialog's Hilt base class InjectableSheetFragment casts its
 * component to it in onAttach.
 */
public interface ConflictingFilesDialog_GeneratedInjector {
}
