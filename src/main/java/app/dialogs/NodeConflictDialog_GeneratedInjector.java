package app.dialogs;

/**
 * Hilt's injector of NodeConflictDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and NodeConflictDialog's Hilt base class InjectableDialogFragment casts its
 * component to it in onAttach.
 */
public interface NodeConflictDialog_GeneratedInjector {
}
