/*
 * Starts ABLControl.wipe and answers from notifications. Only status ordinal 2 keeps the command
 * running. Within it, ABL error 27 ends with an empty CommandResult, 26 reports progress through
 * CommandResponse.ofValue, and other codes wait for the next notification. Any other status ends
 * with a result built from the notification.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;

public final class WipeCommand extends Command {

    public WipeCommand(Dispatcher parent) {
        super(parent);
    }

    @Override
    public CommandResponse start(long stamp) {
        ABLControl.wipe(stamp);
        return null;
    }

    @Override
    public CommandResponse handleNotification(ABLNotification n) {

        switch (n.getStatus().ordinal()) {
        case 2:

            switch (n.getAblErrorCode()) {
            case 27:
                return CommandResponse.ofError(new CommandResult());

            case 26:
                // Progress is built from the notification and returned as a value, which does not
                // end the command the way the error responses do.
                return CommandResponse.ofValue(CommandProgress.fromNotification(n));
            }

            return null;

        default:
            return CommandResponse.ofError(new CommandResult(n));
        }
    }

    @Override
    public CommandResult handleError(Exception e) {
        return new CommandResult(e);
    }

    @Override
    public boolean equals(Object o) {
        // Every WipeCommand is equal to every other one, and the hash comes from the class, so all
        // instances share it.
        return this == o || o instanceof WipeCommand;
    }

    @Override
    public int hashCode() {
        return WipeCommand.class.hashCode();
    }
}
