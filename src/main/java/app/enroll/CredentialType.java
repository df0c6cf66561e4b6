package app.enroll;

/** How the enrolment signs in: user name and password, or a client certificate. */
public enum CredentialType {
    USER_PASS,
    CLIENT_CERTIFICATE
}
