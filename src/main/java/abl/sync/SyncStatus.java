/*
 * Sync statuses, each pairing a numeric code with the string resource for its message; both are
 * fixed per constant and exposed as public fields.
 */
package abl.sync;

import com.elrano.mobilecho.R;

public enum SyncStatus {
    SYNC_DISABLED(55, R.string.sync_disabled),
    SYNC_ALREADY_IN_PROGRESS(44, R.string.sync_already_in_progress),
    NETWORK_NOT_AVAILABLE(86, R.string.no_network_connection),
    WIFI_REQUIRED(45, R.string.sync_wifi_required),
    NODE_INVALID(3, R.string.sync_node_invalid);

    public final int code;
    public final int messageResId;

    SyncStatus(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }
}
