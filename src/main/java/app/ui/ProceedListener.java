package app.ui;

/**
 * Told when the user may go on to the main screen.
 */
public interface ProceedListener {
    void onProceed();
}
