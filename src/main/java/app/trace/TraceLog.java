package app.trace;

/** A result code as text, for the files that import app.trace.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    /** A result code as text. */
    public static String describe(int code) {
        return String.valueOf(code);
    }
}
