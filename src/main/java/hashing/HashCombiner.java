package hashing;

import java.util.Objects;

/**
 * Steps of field-by-field hashes that generated hashCode bodies call (Kotlin data classes).
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int combineString(int hash, int multiplier, String value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
