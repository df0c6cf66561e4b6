package app.sharing;

/**
 * What the share screen tells the user when a link or invitation request ends: the failure's
 * message, or, when it was sent, no message and the text the core reported with it.
 */
public final class ShareResult {
    public final String message;
    public final String recipient;

    public ShareResult(String message, String recipient) {
        this.message = message;
        this.recipient = recipient;
    }
}
