/*
 * Wraps one AddFolderCommand for an id and address, queued at construction. Both that inner
 * command's result and the result the command finishes with are converted into a CommandFailure.
 * Two instances with the same id and address are equal and hash alike.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

public final class NotificationCommand extends AbstractSyncCommand {
    public final long id;
    public final String address;

    public NotificationCommand(long id, Dispatcher parent, String address) {
        super(parent, false);

        this.id = id;
        this.address = address;

        // Queued in the constructor, so the inner command exists as soon as this command does.
        enqueue(new AddFolderCommand(id, address));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof NotificationCommand)) {
            return false;
        }

        NotificationCommand that = (NotificationCommand)object;
        if (this.id != that.id) {
            return false;
        }

        // A null address throws here and in hashCode.
        return this.address.equals(that.address);
    }

    @Override
    public int hashCode() {
        return ((int)(id ^ (id >>> 32))) * 31 + address.hashCode();
    }

    @Override
    public CommandResult finish(CommandResult result) {
        return fromResult(result);
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean key, long timeout) {
        if (command instanceof AddFolderCommand) {
            return fromResult(result);
        }
        // Results from any other inner command are ignored.
        return null;
    }

    /**
     * A successful result yields the no-argument CommandFailure. A failure prefers its
     * notification and uses the exception only when no notification is attached.
     */
    public static CommandFailure fromResult(CommandResult result) {
        ABLNotification notification = result.notification;
        if (result.success) {
            return new CommandFailure();
        }

        if (notification != null) {
            return new CommandFailure(notification);
        }

        Exception exception = result.exception;

        return new CommandFailure(exception);
    }
}
