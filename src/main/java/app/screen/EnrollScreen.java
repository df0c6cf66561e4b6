package app.screen;

/** enroll.EnrollScreen under the name CertificateFragment implements: onCertAction is its onPasswordSet. */
public interface EnrollScreen extends enroll.EnrollScreen {
    void onCertAction();

    @Override
    default void onPasswordSet() {
        onCertAction();
    }
}
