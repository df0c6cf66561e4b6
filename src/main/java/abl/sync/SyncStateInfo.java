/*
 * Sync state event holding a state code, a message and a verbose flag. toString renders the state
 * name and the message, if any.
 */
package abl.sync;

import android.text.TextUtils;
import app.common.StringTemplates;

public final class SyncStateInfo implements StatusEvent {

    public final int state;
    /**
     * toString does not read verbose.
     */
    public final boolean verbose;
    public final String message;

    public SyncStateInfo(int state, String message, boolean verbose) {

        this.state = state;
        this.verbose = verbose;
        this.message = message;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder("Sync state - ");

        // States 1 to 6 map to fixed names, and any other value prints "null". For example, state
        // 0 gives "Sync state - null".
        switch (state) {
        case 1:
            builder.append("ENABLED");
            break;

        case 2:
            builder.append("STARTED");
            break;

        case 3:
            builder.append("START_SINGLE_FILE");
            break;

        case 4:
            builder.append("COMPLETE");
            break;

        case 5:
            builder.append("CANCELED");
            break;

        case 6:
            builder.append("DISABLED");
            break;

        default:
            builder.append("null");
        }

        // A null or empty message adds nothing. For example, state 4 without a message gives "Sync
        // state - COMPLETE". Otherwise StringTemplates.join(": ", message) is appended.
        builder.append(TextUtils.isEmpty(message) ? "" : StringTemplates.join(": ", message));

        return builder.toString();
    }
}
