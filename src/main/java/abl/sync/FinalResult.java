package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * Only the boolean constructor can set success2 to true. The notification, message and exception
 * forms always set it false.
 */
public final class FinalResult extends CommandResult {
    public final boolean success2;

    public FinalResult(boolean success) {
        this.success2 = success;
    }

    public FinalResult(ABLNotification notification) {
        super(notification);
        this.success2 = false;
    }

    public FinalResult(String errorMessage) {
        super(errorMessage, false);
        this.success2 = false;
    }

    public FinalResult(Exception exception) {
        super(exception);
        this.success2 = false;
    }
}
