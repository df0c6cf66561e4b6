package hashing;

/** A step of a Kotlin data-class hashCode: (acc + Long.hashCode(value)) * multiplier. */
public final class TraceLog {
    private TraceLog() {
    }

    public static int combineHash(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
