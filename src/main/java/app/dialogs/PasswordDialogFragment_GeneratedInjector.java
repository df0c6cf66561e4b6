package app.dialogs;

/**
 * Hilt's injector of PasswordDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and PasswordDialogFragment's Hilt base class BaseHiltDialog casts its component to
 * it in onAttach.
 */
public interface PasswordDialogFragment_GeneratedInjector {
}
