/*
 * Result of server validation with an extra status code. Only the int constructor sets a nonzero
 * code; the notification, exception and empty forms all leave it 0.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

public final class ValidateServerResult extends CommandResult {

    public final int statusCode;

    public ValidateServerResult(int statusCode) {
        // The base part is built by its no-argument constructor.
        this.statusCode = statusCode;
    }

    public ValidateServerResult(ABLNotification notification) {
        super(notification);
        statusCode = 0;
    }

    public ValidateServerResult(Exception exception) {
        super(exception);
        statusCode = 0;
    }

    public ValidateServerResult() {
        statusCode = 0;
    }
}
