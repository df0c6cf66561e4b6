package abl.sync;

/**
 * Each status pairs a code with the message resource used for it.
 */
public enum SyncStatus {
    SYNC_DISABLED(55, 2131889171),
    SYNC_ALREADY_IN_PROGRESS(44, 2131889170),
    NETWORK_NOT_AVAILABLE(86, 2131889174),
    WIFI_REQUIRED(45, 2131889175),
    NODE_INVALID(3, 2131889173);

    public final int code;
    public final int messageResId;

    SyncStatus(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }
}
