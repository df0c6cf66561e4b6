/*
 * Result of a wipe check: whether the device was wiped, plus whatever the CommandResult base keeps
 * from a notification, another result or an exception. Only the int constructor sets wiped to
 * true.
 */
package abl.sync;

import app.common.DataClassHelpers;

import com.elrano.mobilecho.abl.core.ABLNotification;

public final class CheckForWipeResult extends CommandResult {
    public final boolean wiped;

    public CheckForWipeResult(ABLNotification notification) {
        super(notification);
        this.wiped = false;
    }

    public CheckForWipeResult() {
        this.wiped = false;
    }

    public CheckForWipeResult(CommandResult commandResult) {
        super(commandResult);
        this.wiped = false;
    }

    public CheckForWipeResult(Exception exc) {
        super(exc);
        this.wiped = false;
    }

    /**
     * The argument is ignored; choosing this constructor alone signals a wiped device, and the
     * base is built through its implicit no-argument constructor.
     */
    public CheckForWipeResult(int marker) {
        this.wiped = true;
    }

    @Override // java.lang.Object
    public final String toString() {
        return DataClassHelpers.endToString(new StringBuilder("CheckForWipeResult{wiped="), this.wiped, '}');
    }
}
