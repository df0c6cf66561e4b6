package app.dialogs;

/**
 * Hilt's injector of ServerAddressDialogFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and ServerAddressDialogFragment's Hilt base class GenericHiltDialog casts its
 * component to it in onAttach.
 */
public interface ServerAddressDialogFragment_GeneratedInjector {
}
