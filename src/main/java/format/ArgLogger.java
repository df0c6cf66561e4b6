package format;

/**
 * Helpers that generated toString bodies call (Kotlin data classes).
 */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String appendWithClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        return appendWithClose(sb, value, close);
    }

    public static String appendBoolean(StringBuilder sb, boolean value, char close) {
        return appendWithClose(sb, value, close);
    }
}
