package app.args;

/**
 * Helper that generated toString bodies call (Kotlin data classes).
 */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
