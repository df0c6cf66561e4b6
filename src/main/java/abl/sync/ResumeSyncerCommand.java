/*
 * Resumes the ABL syncer synchronously in start and reports the returned error code as a
 * CommandResult, so notifications are ignored. Every instance equals every other and they share
 * one hash code, so any two resume requests count as the same command.
 */
package abl.sync;

import androidx.annotation.NonNull;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;

public final class ResumeSyncerCommand extends Command {

    public ResumeSyncerCommand(@NonNull final Dispatcher parent) {
        super(parent);
    }

    @Override
    public final CommandResponse start(final long cookie) {
        final int errorCode = ABLControl.resumeSyncer();
        // Both outcomes finish immediately through CommandResponse.ofError; a zero code carries a
        // successful result.
        return (0 == errorCode) ?
                CommandResponse.ofError(new CommandResult()) :
                CommandResponse.ofError(new CommandResult("The syncer couldn't be resumed. The ABL error code = " +
                        errorCode, false));
    }

    @Override
    public final CommandResponse handleNotification(final ABLNotification notification) {
        // Nothing to handle: start has already produced the result.
        return null;
    }

    @Override
    public final CommandResult handleError(final Exception e) {
        // Turns an exception into a failed result whose message includes the exception.
        return new CommandResult(e);
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ResumeSyncerCommand;
    }

    @Override
    public final int hashCode() {
        return ResumeSyncerCommand.class.hashCode();
    }
}
