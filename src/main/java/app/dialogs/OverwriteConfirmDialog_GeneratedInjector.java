package app.dialogs;

/**
 * Hilt's injector of OverwriteConfirmDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and OverwriteConfirmDialog's Hilt base class Hilt_OverwriteConfirmDialog casts its component
 * to it in onAttach.
 */
public interface OverwriteConfirmDialog_GeneratedInjector {
}
