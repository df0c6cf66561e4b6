package app.common;

import java.util.Objects;

/**
 * The steps of the toString and hashCode bodies that Kotlin writes for data classes: the end of the
 * text, and one field folded into the hash.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /** Appends the last field and the closing character and returns the text. */
    public static String endToString(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** One step of a field-by-field hash: (hash + hash of value) * multiplier. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** One step of a field-by-field hash for a long: (hash + Long.hashCode(value)) * multiplier. */
    public static int hashStepLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
