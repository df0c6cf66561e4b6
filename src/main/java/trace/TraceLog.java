package trace;

/**
 * Helpers of the Kotlin compiler's output (string templates, data-class hashCode/toString) for the
 * files that import trace.TraceLog.
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** The string template "$prefix$value". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** One step of a data-class hash: (acc + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** One step of a data-class hash: (acc + Long.hashCode(value)) * multiplier. */
    public static int mixLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /** Ends a data-class toString: appends the last value and the closing character. */
    public static String appendString(StringBuilder builder, String value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Tags the view with the constant's position (Integer), which its click handler sends on. */
    public static void register(Enum<?> type, android.view.View view) {
        view.setTag(type.ordinal());
    }
}
