/*
 * Enrolls credentials with an optional PIN and turns the outcome into a CommandOutcome. The
 * constructor queues an EnrollCredentialsCommand. If enrollment fails with ABL error 4 and a
 * server address is known, onResult queues a ValidateServerCommand followed by a second
 * enrollment, and pinRequested allows this only once. Failed enrollment or validation results go
 * through toResult into a ResultBuilder. Exceptions become a CommandOutcome of the exception.
 * finish reports only success or failure. mapError keeps errorCode 1326 out of the mappers and
 * passes serverAddress to createCommand for other codes.
 */
package abl.sync;

import app.dialog.ErrorCodes;
import app.util.AppUtils;
import com.elrano.mobilecho.abl.core.ABLNotification;

public final class PinAuthCommand extends AbstractSyncCommand {

    public final String serverAddress;
    public final String userName;
    public final String domain;
    public final String pin;

    /**
     * Set on the first retry and never cleared, so a second error 4 goes to toResult instead of
     * retrying again.
     */
    public boolean pinRequested;

    public PinAuthCommand(String serverAddress, String userName,
                          String domain, String pin, Dispatcher parent) {
        super(parent, false);

        this.serverAddress = serverAddress;
        this.userName = userName;
        this.domain = domain;
        // A null PIN becomes empty, so enrollment, toString, equals and hashCode always see a
        // non-null value.
        this.pin = pin == null ? "" : pin;

        enqueue(new EnrollCredentialsCommand(userName, domain, this.pin));
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean skipped, long stamp) {

        if (command instanceof EnrollCredentialsCommand) {

            Exception e = result.exception;
            if (e != null) {
                return new CommandOutcome(e);
            }

            ABLNotification n = result.notification;
            // A result without an exception must carry a notification, because toResult reads its
            // codes.
            AppUtils.checkNotNull(n);

            if (result.success) {

                return new CommandOutcome(new ResultBuilder(true));

            } else if (serverAddress != null && n.getAblErrorCode() == 4 && !pinRequested) {

                // Validate the server once more and retry the enrollment a single time
                pinRequested = true;

                // Validation is queued before the new enrollment, so the retry runs only after the
                // server has been checked again.
                enqueue(new ValidateServerCommand(context, serverAddress));
                enqueue(new EnrollCredentialsCommand(userName, domain, pin));

                return null;

            } else {

                return toResult(n);
            }
        }

        // A successful validation falls through to null, which lets the queued enrollment run.
        if (!result.success && command instanceof ValidateServerCommand) {

            Exception e = result.exception;
            if (e != null) {
                return new CommandOutcome(e);
            }

            ABLNotification n = result.notification;
            AppUtils.checkNotNull(n);

            return toResult(n);
        }

        return null;
    }

    @Override
    public CommandResult finish(CommandResult result) {
        // Only the success flag survives. Notification, reason and error-code details from the
        // last result are not kept.
        return new CommandOutcome(new ResultBuilder(result.success));
    }

    @Override
    public ErrorMapper mapError(int retcode, int errorCode) {

        // This error code is never mapped to the dialogs
        switch (errorCode) {
        case 1326:
            return null;

        default:
            return Command.createCommand(retcode, errorCode, serverAddress);
        }
    }

    public static CommandOutcome toResult(ABLNotification n) {

        ResultBuilder b = new ResultBuilder(false);

        // Received code 2 sets resetRequired and 86 sets networkUnavailable. Any other code is
        // kept as errorCode only if ErrorCodes.codes has an entry for it; otherwise the
        // notification's reason text is stored. For example, code 86 gives a failed builder with
        // networkUnavailable set.
        switch (n.getReceivedErrorCode()) {
        case 2:
            b.resetRequired = true;
            break;

        case 86:
            b.networkUnavailable = true;
            break;

        default:
            // Check whether this error code is known
            if (ErrorCodes.codes.get(n.getReceivedErrorCode()) != null) {
                b.errorCode = n.getReceivedErrorCode();
            } else {
                b.reason = n.getReason();
            }
            break;
        }

        return new CommandOutcome(b);
    }

    @Override
    public String toString() {
        return PinAuthCommand.class.getSimpleName() + " for " + userName + (pin.isEmpty() ? " without" : " with") + " a pin";
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;

        } else if (o instanceof PinAuthCommand) {
            PinAuthCommand other = (PinAuthCommand) o;
            return true
                    && userName.equals(other.userName)
                    && domain.equals(other.domain)
                    && pin.equals(other.pin);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        int result = 0;

        result = 31 * result + userName.hashCode();
        result = 31 * result + domain.hashCode();
        result = 31 * result + pin.hashCode();

        return result;
    }
}
