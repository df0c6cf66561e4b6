package app.trace;

/** A string template and a result code as text, for the files that import app.trace.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    /** The template "prefix" + value. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** A result code as text. */
    public static String describe(int code) {
        return String.valueOf(code);
    }
}
