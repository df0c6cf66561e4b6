package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * Used to convey a boolean flag together with the outcome of a command.
 */
public final class FlaggedResult extends CommandResult {

    /**
     * False for every result built from a notification or an exception. Only the three-argument
     * constructor sets it.
     */
    public final boolean flag;

    public FlaggedResult(ABLNotification notification) {
        super(notification);
        flag = false;
    }

    public FlaggedResult(Exception exception) {
        super(exception);
        flag = false;
    }

    /**
     * Constructs a new FlaggedResult, with an accompanying message.
     *
     * @param success Indicates success or failure.
     * @param message Used to describe any outcome of interest as textual information.
     * @param flag    Any boolean flag.
     */
    public FlaggedResult(boolean success, String message, boolean flag) {
        // The base constructor takes the message first and success second, the reverse of this
        // constructor's parameters.
        super(message, success);
        this.flag = flag;
    }
}
