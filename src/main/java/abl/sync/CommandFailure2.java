package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * statusCode stays 0 except in the int constructor. The notification and exception forms carry
 * their cause instead.
 */
public final class CommandFailure2 extends CommandResult {

    public final int statusCode;

    public CommandFailure2(int statusCode) {
        this.statusCode = statusCode;
    }

    public CommandFailure2(ABLNotification notification) {
        super(notification);
        statusCode = 0;
    }

    public CommandFailure2(Exception exception) {
        super(exception);
        statusCode = 0;
    }

    public CommandFailure2() {
        statusCode = 0;
    }
}
