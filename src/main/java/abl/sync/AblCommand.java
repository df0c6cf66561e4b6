/*
 * Base for commands that issue one ABL call and then turn the ABL notifications for that call into
 * command responses. Subclasses supply start. Exceptions become a CommandResult that holds the
 * exception. Notifications are sorted by status ordinal into a final result, an ABL error code, or
 * progress.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

public abstract class AblCommand extends NoContactCommand {
    public AblCommand(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public final CommandResult handleError(Exception e) {
        return new CommandResult(e);
    }

    // Dispatches on the ordinal of the notification status
    @Override
    public CommandResponse handleNotification(ABLNotification notification) {
        switch (notification.getStatus().ordinal()) {
            case 0: {
                CommandResult result = new CommandResult(true, "Success in inner command", notification, null, null);
                // Both ordinal 0 and ordinal 1 are returned through CommandResponse.ofError; only
                // the success flag of the wrapped result (true here, false below) tells them
                // apart.
                return CommandResponse.ofError(result);
            }

            case 1: {
                CommandResult result = new CommandResult(false, "Failure in inner command", notification, null, null);
                return CommandResponse.ofError(result);
            }

            case 3: {
                int ablErrorCode = notification.getAblErrorCode();
                // Only the ABL error code is passed on; the other two response slots stay null.
                return new CommandResponse(null, null, ablErrorCode);
            }

            default: {
                // Ordinal 2 and every ordinal above 3 end up here as a progress value, so the
                // command keeps running.
                CommandProgress progress = CommandProgress.fromNotification(notification);
                return CommandResponse.ofValue(progress);
            }
        }
    }
}
