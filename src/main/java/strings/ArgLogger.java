package strings;

/** The Kotlin string template "$prefix$value$suffix", for the files that import strings.ArgLogger. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String join(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
