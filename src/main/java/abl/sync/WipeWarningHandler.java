/*
 * Acts on the result of a no-contact wipe check. Depending on the status, it queues a wipe, or
 * shows a wipe warning, lock warning or device-lock dialog and then queues a WipeCheckHandler
 * running a CheckForWipeCommand. A successful wipe, or a check reporting wiped, returns
 * NoContactCheckResult(7, -1); otherwise the inner result is wrapped. All instances are equal, and
 * values pass through unchanged.
 */
package abl.sync;

import android.os.Bundle;

import unnamed.AppUtils;

public final class WipeWarningHandler extends AbstractSyncCommand {
    public WipeWarningHandler(Dispatcher dispatcher, boolean flag) {
        super(dispatcher, flag);
    }

    @Override
    public final CommandResult finish(CommandResult result) {
        return new NoContactCheckResult(result);
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result, boolean flag, long requestId) {
        if (command instanceof CheckNoContactWipeCommand) {
            NoContactCheckResult noContactCheckResult = (NoContactCheckResult) result;
            Bundle bundle = new Bundle();
            // After conversion to zero-based, 2 wipes at once, 3 shows the lock dialog, 4 and 5
            // warn with the days left, and any other value shows nothing but still queues the wipe
            // check.
            int zeroBasedStatus = AppUtils.toZeroBased(noContactCheckResult.status);
            if (zeroBasedStatus == 2) {
                enqueue(new WipeCommand(this.context));
                return null;
            } else if (zeroBasedStatus != 3) {
                int daysLeft = noContactCheckResult.daysLeft;
                if (zeroBasedStatus == 4) {
                    bundle.putInt("wipe_or_lock_days_left", daysLeft);
                    this.context.dispatch(ConflictDialogType.WIPE_WARNING, bundle);
                } else if (zeroBasedStatus == 5) {
                    bundle.putInt("wipe_or_lock_days_left", daysLeft);
                    this.context.dispatch(ConflictDialogType.LOCK_WARNING, bundle);
                }
            } else {
                this.context.dispatch(ConflictDialogType.LOCK_DEVICE, Bundle.EMPTY);
            }
            // Every path except an immediate wipe follows with a wipe check; its handler is built
            // with flag false and shares this handler's dispatcher.
            WipeCheckHandler wipeCheckHandler = new WipeCheckHandler(this.context, false);
            wipeCheckHandler.enqueue(new CheckForWipeCommand(this.context));
            enqueue(wipeCheckHandler);
            return null;
        } else if (command instanceof WipeCommand) {
            if (result.success) {
                return new NoContactCheckResult(7, -1);
            }
            return new NoContactCheckResult(result);
        } else if (!(command instanceof WipeCheckHandler)) {
            return null;
        } else {
            // A check that succeeded without a wipe is still wrapped like a failure path, through
            // the result constructor.
            if (((CheckForWipeResult) result).wiped) {
                return new NoContactCheckResult(7, -1);
            }
            return new NoContactCheckResult(result);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof WipeWarningHandler;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return WipeWarningHandler.class.hashCode();
    }

    @Override
    public final Object transformValue(Command command, Object value) {
        return value;
    }
}
