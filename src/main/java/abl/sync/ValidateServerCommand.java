/*
 * Validates a management server address and then registers it. ValidateAddressCommand runs first.
 * After it succeeds, demo mode queues an UnmanageCommand before registration; otherwise
 * AddManagementServerCommand is queued directly. handleStatus reacts to ABL error 15 by clearing
 * managementEnabled and queueing UnmanageCommand, whose result then ends the command with status
 * 3. Other results carry status 4 when address validation fails, 1 or 2 for ABL errors 4 and 24
 * while adding, or else a notification or exception. Every instance equals every other.
 */
package abl.sync;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLNotification;

import app.ui.TextBuffer;
import status.NotificationStatus;

public final class ValidateServerCommand extends AbstractSyncCommand {

    public final String address;
    /**
     * Starts true and is cleared only by handleStatus on ABL error 15.
     */
    public boolean managementEnabled = true;

    public ValidateServerCommand(Dispatcher parent, String address) {
        super(parent, false);

        this.address = address;
        enqueue(new ValidateAddressCommand(address));
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ValidateServerCommand;
    }

    @Override
    public int hashCode() {
        return ValidateServerCommand.class.hashCode();
    }

    @Override
    public CommandResult finish(CommandResult result) {
        // The inner result is discarded, and finishing always yields the default result with
        // status code 0.
        return new ValidateServerResult();
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean key, long nodeId) {
        if (command instanceof ValidateAddressCommand) {
            if (!result.success) {
                return new ValidateServerResult(4);
            }

            if (BaseApplication.getControl().isDemoMode()) {
                enqueue(new UnmanageCommand(null));
                return null;
            }

            enqueue(new AddManagementServerCommand(address));

            return null;
        } else if (command instanceof UnmanageCommand) {
            // Checked before success, so after ABL error 15 the command ends with status 3 even
            // when unmanaging succeeded.
            if (!managementEnabled) {
                return new ValidateServerResult(3);
            }

            if (!result.success) {
                Exception exception = result.exception;
                if (exception != null) {
                    return new ValidateServerResult(exception);
                }

                ABLNotification notification = result.notification;

                return new ValidateServerResult(notification);
            }

            // A successful unmanage leads on to registration.
            enqueue(new AddManagementServerCommand(address));
            return null;
        } else if (command instanceof AddManagementServerCommand) {
            Exception exception = result.exception;
            if (exception != null) {
                return new ValidateServerResult(exception);
            }

            ABLNotification notification = result.notification;

            // Only failure notifications end the command here; any other status falls through to
            // null.
            if (notification.getStatus() == NotificationStatus.ABLNotificationStatusFailure) {
                switch (notification.getAblErrorCode()) {
                    case 4: {
                        return new ValidateServerResult(1);
                    }

                    case 24: {
                        return new ValidateServerResult(2);
                    }
                }

                notification.getAblErrorCode();

                return new ValidateServerResult(notification);
            }
        }

        return null;
    }

    @Override
    public ErrorMapper mapError(int ablErrorCode, int receivedErrorCode) {
        return Command.createCommand(ablErrorCode, receivedErrorCode, address);
    }

    @Override
    public CommandResponse handleStatus(TextBuffer buffer, Command command, CommandResult result) {
        ABLNotification notification = result.notification;
        // Checked for null because the result may carry no notification.
        if (notification != null && notification.getAblErrorCode() == 15) {
            managementEnabled = false;
            enqueue(new UnmanageCommand(null));
            return null;
        }

        // All other statuses get the inherited handling.
        return super.handleStatus(buffer, command, result);
    }

    static {
        "Commands/".concat(ValidateServerCommand.class.getSimpleName());
    }
}
