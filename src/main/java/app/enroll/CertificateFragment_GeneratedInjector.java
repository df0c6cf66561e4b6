package app.enroll;

/**
 * Hilt's injector of CertificateFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and CertificateFragment's Hilt base class HiltDialogFragment casts its component
 * to it in onAttach.
 */
public interface CertificateFragment_GeneratedInjector {
}
