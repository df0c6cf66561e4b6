package app.common;

import java.util.Objects;

/**
 * Helpers that generated equals/hashCode/toString bodies call (Kotlin data classes).
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** One step of a field-by-field hash: (hash + hash of value) * multiplier. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String appendAndBuild(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, Object value, char close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendClosing(StringBuilder sb, Object value, char close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendBooleanAndClose(StringBuilder sb, boolean value, char close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendIntAndClose(StringBuilder sb, int value, char close) {
        return appendAndBuild(sb, value, close);
    }
}
