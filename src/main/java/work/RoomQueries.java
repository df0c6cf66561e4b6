package work;

/** Kotlin's coerceIn for longs under the name the code calls. */
public final class RoomQueries {
    private RoomQueries() {
    }

    public static long clamp(long value, long min, long max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
