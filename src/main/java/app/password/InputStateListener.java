/*
 * Callback for a password form: validity changes and a password check.
 */
package app.password;

public interface InputStateListener {
    void onInvalid();

    void onValid();

    boolean validatePassword(String password);
}
