package app.ui;

/**
 * Receives the credential that opens the local store.
 */
public interface ResponseListener extends StoreOpenHost {
    void onMessageReceived(String response);
}
