package text;

/**
 * Helper that string templates call.
 */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** The template prefix + value + close, e.g. " '" + name + "'". */
    public static String wrap(char close, String prefix, String value) {
        return prefix + value + close;
    }
}
