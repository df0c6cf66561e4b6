package log;

/** The string template "$prefix$value". */
public final class TraceLog {
    private TraceLog() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
