package app.dialogs;

/**
 * Hilt's injector of UntrustedCertificateDialogFragment: the fragment component
 * (app.di.FragmentComponent) implements it, and UntrustedCertificateDialogFragment's Hilt base
 * class HiltBaseGenericFragment casts its component to it in onAttach.
 */
public interface UntrustedCertificateDialogFragment_GeneratedInjector {
}
