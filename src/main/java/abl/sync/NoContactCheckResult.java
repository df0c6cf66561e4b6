/*
 * Result of the no-contact wipe-or-lock check, pairing a status code with a day count.
 */
package abl.sync;

import app.enums.IntEnumSupport;

/**
 * daysLeft must be greater than 0 when status is 5 or 6;
 * results built from another result or an exception have -1.
 */
public final class NoContactCheckResult extends CommandResult {

    public final int status;
    public final int daysLeft;

    public NoContactCheckResult(int status, int daysLeft) {
        // For example, (5, 0) and (6, -1) throw an AssertionError, while (5, 3) and (1, -1) are
        // accepted.
        if ((status == 5 || status == 6) && daysLeft <= 0) {
            throw new AssertionError("Days left count should be greater 0 when the warning comes (warning = " + IntEnumSupport.toText(status) + ")");
        }

        this.status = status;
        this.daysLeft = daysLeft;
    }

    public NoContactCheckResult(CommandResult r) {
        super(r);

        this.daysLeft = -1;
        // A copied result gets status 1 when it succeeded and status 2 otherwise.
        this.status = r.success ? 1 : 2;
    }

    public NoContactCheckResult(Exception e) {
        super(e);

        this.daysLeft = -1;
        // Any exception gives status 2, the same status a failed copied result gets.
        this.status = 2;
    }

    @Override
    public String toString() {
        return "CheckForNoContactWipeOrLockResult{" +
                "daysLeft=" + daysLeft +
                ", status=" + IntEnumSupport.toText(status) +
                '}';
    }
}
