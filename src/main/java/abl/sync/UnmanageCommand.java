/*
 * Starts ABLControl.unmanage and answers from later notifications. A status with ordinal 2 marks
 * the request as confirmed and waits. Ordinal 0 sets the app mode to 0 and ends with a
 * StatusResult. Ordinal 1 ends with a StatusResult carrying the notification. Each result carries
 * the confirmed flag seen so far.
 */
package abl.sync;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.app.AcronisAccessApplication;

public final class UnmanageCommand extends Command {

    /**
     * Only an ordinal-2 notification sets this, and it is copied into every StatusResult,
     * including the one from handleError.
     */
    public boolean confirmed;

    public UnmanageCommand(Dispatcher parent) {
        super(parent);
    }

    @Override
    public CommandResponse start(long stamp) {

        ABLControl.unmanage(stamp);
        return null;
    }

    @Override
    public CommandResponse handleNotification(ABLNotification n) {

        switch (n.getStatus().ordinal()) {
        case 0:
            AcronisAccessApplication.getInstance();
            // The app mode is changed only on ordinal 0, before the result is returned.
            BaseApplication.getSettings().setAppMode(0);
            return CommandResponse.ofError(new StatusResult(confirmed));

        case 1:
            return CommandResponse.ofError(new StatusResult(confirmed, n));

        case 2:
            confirmed = true;
            return null;

        default:
            return null;
        }
    }

    @Override
    public CommandResult handleError(Exception e) {
        return new StatusResult(confirmed, e);
    }

    @Override
    public boolean equals(Object o) {
        // Every UnmanageCommand is equal to every other one, which matches the constant hash
        // below.
        return this == o || o instanceof UnmanageCommand;
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
