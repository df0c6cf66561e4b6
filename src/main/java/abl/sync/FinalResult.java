package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * Only the boolean constructor can set saved to true. The notification, message and exception
 * forms always set it false.
 */
public final class FinalResult extends CommandResult {
    public final boolean saved;

    public FinalResult(boolean saved) {
        this.saved = saved;
    }

    public FinalResult(ABLNotification notification) {
        super(notification);
        this.saved = false;
    }

    public FinalResult(String errorMessage) {
        super(errorMessage, false);
        this.saved = false;
    }

    public FinalResult(Exception exception) {
        super(exception);
        this.saved = false;
    }
}
