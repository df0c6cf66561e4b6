package app.trace;

import java.util.Objects;

/**
 * Helpers that generated equals/hashCode/toString bodies and string templates call.
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** One step of a field-by-field hash: (hash + hash of value) * multiplier. */
    public static int hashCombine(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** The template "prefix" + value. */
    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    /** The template "prefix" + value. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** A result code as text. */
    public static String describe(int code) {
        return String.valueOf(code);
    }
}
