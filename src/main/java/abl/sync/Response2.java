package abl.sync;

// A command response, which is generated as a result of a confirmation, a progress notification
// or a final result.
public final class Response2 {
    /**
     * Any response with null value, null result and code 0 counts as cancellation, including
     * ofValue(null) and ofError(null).
     */
    public static final Response2 CANCELLED = new Response2(null, null, 0);

    public final Object value;
    public final CommandResult result;
    public final int code;

    public Response2(Object value, CommandResult result, int code) {
        this.value = value;
        this.result = result;
        this.code = code;
    }

    public static Response2 ofValue(Object progress) {
        return new Response2(progress, null, 0);
    }

    public static Response2 ofError(CommandResult result) {
        return new Response2(null, result, 0);
    }

    public boolean isCancellation() {
        return this.value == null && this.result == null && this.code == 0;
    }

    @Override
    public String toString() {
        // Printed in priority order: cancellation, result, value, then code.
        return "Response: " + (isCancellation()? "cancellation" : result != null ? result : value != null ? value : "confirmation code " + code);
    }
}
