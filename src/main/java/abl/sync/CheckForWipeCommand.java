/*
 * Asks ABLControl to check for a wipe and turns each notification it then receives into a
 * response. start sends the request under the request id and returns null. Each notification is
 * mapped by its status ordinal and ABL error code either to progress (code 26) or to an error
 * response carrying a CheckForWipeResult, where code 27 marks the device as wiped. Exceptions
 * become a CheckForWipeResult through handleError.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;

public final class CheckForWipeCommand extends Command {
    public CheckForWipeCommand(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public final CommandResponse handleNotification(ABLNotification notification) {
        // Branches on the enum position of the status, not on its constant, so reordering the
        // status enum changes which branch runs.
        int ordinal = notification.getStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Ordinals above 2 end with a result built from the notification.
                    return CommandResponse.ofError(new CheckForWipeResult(notification));
                }
                if (notification.getAblErrorCode() == 26) {
                    return CommandResponse.ofValue(CommandProgress.fromNotification(notification));
                }
                // For ordinal 2, any code other than 26 or 27 throws instead of producing a
                // response.
                if (notification.getAblErrorCode() != 27) {
                    throw new RuntimeException("Unknown abl error code has come in an ABLNotificationStatusInfo");
                }
                // error code 27 reports the device as wiped
                return CommandResponse.ofError(new CheckForWipeResult(0));
            }
            // For ordinal 1, code 0 and any unlisted code both give a result from the
            // notification; only 26 and 27 are handled differently.
            if (notification.getAblErrorCode() == 0) {
                return CommandResponse.ofError(new CheckForWipeResult(notification));
            }
            if (notification.getAblErrorCode() == 26) {
                return CommandResponse.ofValue(CommandProgress.fromNotification(notification));
            }
            if (notification.getAblErrorCode() == 27) {
                return CommandResponse.ofError(new CheckForWipeResult(0));
            }
            return CommandResponse.ofError(new CheckForWipeResult(notification));
        }
        // Ordinal 0 gives the no-argument result, so wiped stays false.
        return CommandResponse.ofError(new CheckForWipeResult());
    }

    @Override
    public final CommandResult handleError(Exception exc) {
        return new CheckForWipeResult(exc);
    }

    @Override
    public final CommandResponse start(long requestId) {
        ABLControl.checkForWipe(requestId);
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}
