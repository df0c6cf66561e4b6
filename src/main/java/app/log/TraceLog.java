package app.log;

/**
 * String helpers of the Kotlin compiler's output for the files that import app.log.TraceLog. The
 * statuses they print are enums unboxed to ints (ordinal + 1), so a status reads as its number.
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static String statusName(int status) {
        return status == 0 ? "null" : String.valueOf(status);
    }

    public static String codeName(int code) {
        return statusName(code);
    }

    /** The string template "$prefix$code". */
    public static String withCode(int code, String prefix) {
        return prefix + code;
    }
}
