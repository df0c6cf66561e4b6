package text;

/**
 * Helper that generated toString bodies call (Kotlin data classes).
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String appendWithClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
