package app.dialogs;

/**
 * Hilt's injector of ConfirmDialog: the fragment component (app.di.FragmentComponent) implements
 * it, and ConfirmDialog's Hilt base class HiltBaseActivityFragment casts its component to it in
 * onAttach.
 */
public interface ConfirmDialog_GeneratedInjector {
}
