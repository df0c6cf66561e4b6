/*
 * Mutable failure details that CommandOutcome reads; only canRetry is fixed, at construction.
 */
package abl.sync;

public final class ResultBuilder {
    public boolean resetRequired;
    public boolean networkUnavailable;
    public boolean authFailed;

    public int errorCode;

    public String reason;

    public final boolean canRetry;

    public ResultBuilder(boolean canRetry) {
        this.canRetry = canRetry;
    }
}
