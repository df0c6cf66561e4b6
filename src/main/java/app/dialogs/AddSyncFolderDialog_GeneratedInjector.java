package app.dialogs;

/**
 * Hilt's injector of AddSyncFolderDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and AddSyncFolderDialog's Hilt base class BaseHiltDialog casts its component to
 * it in onAttach.
 */
public interface AddSyncFolderDialog_GeneratedInjector {
}
