/*
 * Runs enrollment by PIN: it queues an EnrollTokenCommand with the PIN and maps each inner result
 * to a CommandOutcome. If enrollment fails with ABL error 4 and an address is known, it validates
 * the server once with ValidateServerCommand and then queues a second enrollment. Later failures
 * are classified by fromNotification. Each instance carries a random UUID that takes part in
 * equals and hashCode, so separately created commands with the same PIN stay distinct.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

import app.dialog.ErrorCodes;
import unnamed.AppUtils;

import java.util.UUID;

public final class PinEnrollCommand extends AbstractSyncCommand {

    /**
     * Drawn fresh for each instance and combined with the PIN for equality and hashing.
     */
    public final String uuid = UUID.randomUUID().toString();

    public final String pin;
    public final String address;

    /**
     * Set on the first ABL error 4, so the validate-and-retry path runs at most once per command.
     */
    public boolean retried;

    public PinEnrollCommand(Dispatcher parent, String address, String pin) {
        super(parent, false);

        this.address = address;
        // A null PIN becomes empty, so equals, hashCode and toString can call methods on it and
        // the token enrollment receives a string.
        this.pin = pin == null ? "" : pin;

        enqueue(new EnrollTokenCommand(this.pin));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof PinEnrollCommand)) {
            return false;
        }

        PinEnrollCommand that = (PinEnrollCommand)object;
        return this.uuid.equals(that.uuid) && this.pin.equals(that.pin);
    }

    @Override
    public int hashCode() {
        return (uuid.hashCode() * 31) + pin.hashCode();
    }

    @Override
    public CommandResult finish(CommandResult result) {
        // Only the success flag survives: the outcome has error code 0, no reason, and the offline
        // and auth flags false.
        ResultBuilder builder = new ResultBuilder(result.success);
        return new CommandOutcome(builder);
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean key, long nodeId) {
        if (command instanceof EnrollTokenCommand) {
            Exception exception = result.exception;
            if (exception != null) {
                // An exception result ends the command with an outcome whose flags are all false
                // and whose error code is 0.
                return new CommandOutcome(exception);
            }

            ABLNotification notification = result.notification;

            if (result.success) {
                ResultBuilder builder = new ResultBuilder(true);
                return new CommandOutcome(builder);
            }

            final String address = this.address;

            // Validate the server once and retry the enrollment
            if (address != null && notification.getAblErrorCode() == 4 && !retried) {
                // Set before queueing, so a second error 4 from the retried enrollment falls
                // through to fromNotification instead of looping.
                retried = true;

                // Validation runs before the retried enrollment because the two are queued in this
                // order.
                enqueue(new ValidateServerCommand(context, address));
                enqueue(new EnrollTokenCommand(pin));

                // Returning null keeps the command open while the two queued commands run.
                return null;
            }

            return fromNotification(notification);
        } else if (command instanceof ValidateServerCommand && !result.success) {
            Exception exception = result.exception;
            if (exception != null) {
                return new CommandOutcome(exception);
            }

            ABLNotification notification = result.notification;

            return fromNotification(notification);
        }

        return null;
    }

    @Override
    public ErrorMapper mapError(int ablErrorCode, int receivedErrorCode) {
        // Received code 1244 gets no mapper, while fromNotification turns the same code into an
        // outcome with authFailed set. Every other pair of codes is mapped against this command's
        // address.
        switch (receivedErrorCode) {
            case 1244: {
                return null;
            }
        }

        return Command.createCommand(ablErrorCode, receivedErrorCode, address);
    }

    @Override
    public String toString() {
        String name = PinEnrollCommand.class.getSimpleName();
        String prefix = pin.isEmpty() ? "without" : "with";
        // Shows only whether a PIN was given, through "with" or "without", never the PIN itself.
        return AppUtils.concatThree(name, ", pin: ", prefix);
    }

    /**
     * Builds a failed outcome from the notification's received error code.
     */
    public static CommandOutcome fromNotification(ABLNotification notification) {
        ResultBuilder builder = new ResultBuilder(false);
        int code = notification.getReceivedErrorCode();

        // Codes listed in ErrorCodes.codes take precedence over the switch below: the code is
        // copied into errorCode and no flag is set. For example, if 86 were listed, it would come
        // back as errorCode 86 rather than as offline.
        if (ErrorCodes.codes.get(code) != null) {
            builder.errorCode = notification.getReceivedErrorCode();
            return new CommandOutcome(builder);
        }

        // Unlisted codes: 2 sets resetRequired, 86 sets networkUnavailable, 1244 sets authFailed,
        // and any other code keeps the notification's reason text.
        switch (code) {
            case 2: {
                builder.resetRequired = true;
                return new CommandOutcome(builder);
            }

            case 86: {
                builder.networkUnavailable = true;
                return new CommandOutcome(builder);
            }

            case 1244: {
                builder.authFailed = true;
                return new CommandOutcome(builder);
            }

            default: {
                builder.reason = notification.getReason();
                return new CommandOutcome(builder);
            }
        }
    }
}
