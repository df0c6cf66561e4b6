package app.ui;

/**
 * Receives the credential that opens the local store.
 */
public interface ResponseListener extends EngineListener {
    void onMessageReceived(String response);
}
