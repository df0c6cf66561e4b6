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
}
