package app.result;

/** kotlin.Result's failure value, the form a continuation is resumed with on failure. */
public final class Results {
    private Results() {
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
