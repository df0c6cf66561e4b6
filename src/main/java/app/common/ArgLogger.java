package app.common;

/** The Kotlin string template "$prefix$value", for the files that import app.common.ArgLogger. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String join(String prefix, String value) {
        return prefix + value;
    }
}
