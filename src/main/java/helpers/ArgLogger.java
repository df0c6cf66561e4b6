package helpers;

/** Builds a numbered name. */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** The string template "$prefix$value$suffix". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
