package app.dialogs;

/**
 * Hilt's injector of KeepBothDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and KeepBothDialogFragment casts its component to it in onAttach.
 */
public interface KeepBothDialogFragment_GeneratedInjector
{
}
