package app.dialog;

/** Where a report shows its text: showMessage puts it in front of the user. */
public interface CallbackHost {
    void showMessage(String text);

    /** showMessage under the name the error reports call. */
    default void showError(String message) {
        showMessage(message);
    }
}
