package hash;

/** Steps of a data-class hashCode, for the files that import hash.HashCombiner. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (acc + value) * multiplier. */
    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier. */
    public static int mixString(int acc, int multiplier, Object value) {
        return (acc + value.hashCode()) * multiplier;
    }
}
