package app.dialogs;

/**
 * Hilt's injector of SyncConflictDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and SyncConflictDialogFragment casts its component to it in onAttach.
 */
public interface SyncConflictDialogFragment_GeneratedInjector
{
}
