package app.dialog;

/**
 * Where a screen's status and error texts go (an enrolment view model's events, for one).
 * showError hands the error on as the status text.
 */
public interface CallbackHost {
    void sendStatusText(String text);

    default void showError(String message) {
        sendStatusText(message);
    }
}
