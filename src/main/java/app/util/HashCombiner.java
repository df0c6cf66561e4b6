package app.util;

/** hashing.HashCombiner under the name some data classes call: one step of a field-by-field hash. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int hashcode(int hash, int multiplier, Object value) {
        return hashing.HashCombiner.combine(hash, multiplier, value);
    }
}
