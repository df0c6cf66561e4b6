package trace;

/** A string template and a view tag, for the files that import trace.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    /** The string template "$prefix$value". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** Tags the view with the constant's position (Integer), which its click handler sends on. */
    public static void register(Enum<?> type, android.view.View view) {
        view.setTag(type.ordinal());
    }
}
