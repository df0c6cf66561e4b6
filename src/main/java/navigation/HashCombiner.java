package navigation;

/** Steps of a Kotlin data-class hashCode: (acc + hash of the value) * multiplier. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineString(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int combineInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
