/*
 * Runs the no-contact wipe-or-lock check synchronously and answers at once with a
 * NoContactCheckResult status mapped from the check's error code.
 */
package abl.sync;

import app.policy.NoContactError;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;

public final class CheckNoContactWipeCommand extends NoContactCommand {

    public CheckNoContactWipeCommand(Dispatcher parent) {
        super(parent);
    }

    @Override
    public CommandResponse start(long stamp) {

        ABLControl.WipeOrLockCheckResult ret = ABLControl.checkForNoContactWipeOrLock();
        // The error code indexes NoContactError.values(), so it must be a valid ordinal or this
        // line throws.
        NoContactError retcode = NoContactError.values()[ret.getErrorCode()];

        switch (retcode.ordinal()) {
        case 0:
            return CommandResponse.ofError(new NoContactCheckResult(1, -1));

        // Ordinals 1 and 2 pass the day count on. If that count is zero or negative, the
        // NoContactCheckResult constructor throws an AssertionError. For example, ordinal 2 with 7
        // days left gives status 6 and daysLeft 7.
        case 1:
            return CommandResponse.ofError(new NoContactCheckResult(5, ret.getDaysLeft()));

        case 2:
            return CommandResponse.ofError(new NoContactCheckResult(6, ret.getDaysLeft()));

        case 3:
            return CommandResponse.ofError(new NoContactCheckResult(3, -1));

        case 4:
            return CommandResponse.ofError(new NoContactCheckResult(4, -1));

        // Ordinals past 4 throw an AssertionError.
        default:
            throw new AssertionError("An unsupported ABLNoContactError = " + retcode + " has been come");
        }
    }

    @Override
    public CommandResult handleError(Exception e) {
        return new NoContactCheckResult(e);
    }

    @Override
    public CommandResponse handleNotification(ABLNotification notification) {
        return null;
    }
}
