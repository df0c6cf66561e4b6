package enroll;

/**
 * A first-run or enrolment screen that hosts the app-password step: PasswordConfirmFragment calls
 * onPasswordSet once the first app password is set, and the host moves on.
 */
public interface EnrollScreen {
    void onPasswordSet();
}
