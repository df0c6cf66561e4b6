package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * UnmanageCommand fills success3 with its confirmed flag, alongside the base result.
 */
public final class StatusResult extends CommandResult {

    public final boolean success3;

    public StatusResult(boolean success3) {
        this.success3 = success3;
    }

    public StatusResult(boolean success3, Exception e) {
        super(e);
        this.success3 = success3;
    }

    public StatusResult(boolean success3, ABLNotification n) {
        super(n);
        this.success3 = success3;
    }
}
