package app.dialogs;

/**
 * Hilt's injector of ServerCertificateDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and ServerCertificateDialog's Hilt base class HiltBaseGenericListFragment casts
 * its component to it in onAttach.
 */
public interface ServerCertificateDialog_GeneratedInjector {
}
