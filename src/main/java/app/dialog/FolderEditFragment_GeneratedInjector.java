package app.dialog;

/**
 * Hilt's injector of FolderEditFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and FolderEditFragment's Hilt base class HiltFragment casts its component to it in
 * onAttach.
 */
public interface FolderEditFragment_GeneratedInjector {
}
