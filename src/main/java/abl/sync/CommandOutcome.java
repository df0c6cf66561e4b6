package abl.sync;

public final class CommandOutcome extends CommandResult {
    public final boolean succeeded;
    public final boolean offline;
    public final boolean authRequired;

    public final int errorCode;

    public CommandOutcome(Exception exception) {
        super(exception);

        succeeded = false;
        offline = false;
        authRequired = false;
        errorCode = 0;
    }

    public CommandOutcome(ResultBuilder builder) {
        super(builder.reason, builder.canRetry);

        // succeeded is the success flag the builder was made with (as the base's success), not
        // resetRequired. The exception form leaves every flag false and errorCode 0.
        succeeded = builder.canRetry;
        offline = builder.networkUnavailable;
        authRequired = builder.authFailed;
        errorCode = builder.errorCode;
    }
}
