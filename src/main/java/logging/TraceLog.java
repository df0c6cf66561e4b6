package logging;

/** The Kotlin string template "$prefix$value", for the files that import logging.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
