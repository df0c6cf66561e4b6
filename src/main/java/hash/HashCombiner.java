package hash;

/** Hash folding of the value classes: (hash + part) * multiplier. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int mixString(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
