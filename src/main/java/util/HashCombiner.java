package util;

/** One step of a data-class hashCode, for the files that import util.HashCombiner. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (acc + value.hashCode()) * multiplier. */
    public static int combine(int acc, int multiplier, Object value) {
        return (acc + value.hashCode()) * multiplier;
    }
}
