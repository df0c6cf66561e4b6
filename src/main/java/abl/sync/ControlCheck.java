/*
 * A sync command that reacts only to results of a ConnectServerCommand. It turns them into a plain
 * success, a failure built from the notification, or an exception result, and checks that
 * ABLControl is initialized whenever the connection reports status 0.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;

import java.util.Objects;

/**
 * Checks that the ABLControl is initialized once a {@link ConnectServerCommand} succeeds.
 */
public final class ControlCheck extends AbstractSyncCommand {

    public ControlCheck(Dispatcher listener, boolean debugMode) {
        super(listener, debugMode);
    }

    @Override
    public final String toString() {
        return ControlCheck.class.getSimpleName();
    }

    @Override
    public final CommandResult finish(CommandResult result) {
        return result;
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result, boolean visible, long requestId) {
        if (!(command instanceof ConnectServerCommand))
            return null;
        Exception exception = result.exception;
        if (exception != null)
            return new CommandResult(exception);
        ABLNotification notification = result.notification;
        Objects.requireNonNull(notification);
        int status = notification.getStatus().ordinal();
        // Status 0 requires ABLControl to be initialized; if it is not, an AssertionError is
        // thrown instead of a result being returned.
        if (status == 0) {
            if (!ABLControl.isInitialized())
                throw new AssertionError("ABLControl is not initialized");
            return new CommandResult();
        }
        if (status == 1)
            return new CommandResult(notification);
        // Statuses other than 0 and 1 give null.
        return null;
    }

    /**
     * Every ControlCheck equals every other, whatever its listener or debug mode, which matches
     * the class-based hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ControlCheck;
    }

    @Override
    public final int hashCode() {
        return ControlCheck.class.hashCode();
    }
}
