/*
 * Failed sync result that carries the matching SyncStatus, if there is one, along with a message.
 */
package abl.sync;

import app.common.StringTemplates;

public final class SyncErrorResult extends CommandResult {

    public final SyncStatus syncError;

    public SyncErrorResult(boolean canceled, String reason, SyncStatus syncError) {
        // The first argument is the base result's canceled flag, and fromErrorCode always passes
        // false.
        super(reason, canceled);
        this.syncError = syncError;
    }

    /**
     * Converts an error code to a {@code SyncErrorResult}.
     */
    public static SyncErrorResult fromErrorCode(int errorCode) {

        // Linear search over SyncStatus.values(), where the first status with a matching code
        // wins. If no status matches, syncError is null and the message is built by
        // StringTemplates.withPrefix.
        for (SyncStatus sc : SyncStatus.values()) {
            if (sc.code == errorCode) {
                String msg = sc + " while queuing or starting sync";
                return new SyncErrorResult(false, msg, sc);
            }
        }
        String msg = StringTemplates.withPrefix(errorCode, "Unknown error ") + " while queuing or starting sync";
        return new SyncErrorResult(false, msg, null);
    }
}
