/*
 * Immutable response holding a progress value, a result or a status code; the all-empty form means
 * cancellation.
 */
package abl.sync;

// A command response, which is generated as a result of a confirmation, a progress notification
// or a final result.
public final class CommandResponse {
    public static final CommandResponse CANCELLED = new CommandResponse(null, null, 0);

    public final Object value;
    public final CommandResult result;
    public final int code;

    public CommandResponse(Object value, CommandResult result, int code) {
        this.value = value;
        this.result = result;
        this.code = code;
    }

    public static CommandResponse ofValue(Object progress) {
        return new CommandResponse(progress, null, 0);
    }

    public static CommandResponse ofError(CommandResult result) {
        return new CommandResponse(null, result, 0);
    }

    /**
     * Cancellation is recognised by content, not identity: any response with no value, no result
     * and code 0 counts, including ofValue(null) and ofError(null).
     */
    public boolean isCancellation() {
        return this.value == null && this.result == null && this.code == 0;
    }

    @Override
    public String toString() {
        return "Response: " + (isCancellation()? "cancellation" : result != null ? result : value != null ? value : "confirmation code " + code);
    }
}
