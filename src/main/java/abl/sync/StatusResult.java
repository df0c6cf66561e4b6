package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

/**
 * UnmanageCommand fills confirmed with its own confirmed flag, alongside the base result.
 */
public final class StatusResult extends CommandResult {

    public final boolean confirmed;

    public StatusResult(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public StatusResult(boolean confirmed, Exception e) {
        super(e);
        this.confirmed = confirmed;
    }

    public StatusResult(boolean confirmed, ABLNotification n) {
        super(n);
        this.confirmed = confirmed;
    }
}
