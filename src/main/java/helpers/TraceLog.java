package helpers;

/** The string template "$prefix$value", for the files that import helpers.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
