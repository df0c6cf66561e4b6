package app.math;

/** kotlin.math (roundToLong) under the name the code calls. */
public final class RoomQueries {
    private RoomQueries() {
    }

    public static long roundToLong(double value) {
        return kotlin.math.MathKt.roundToLong(value);
    }
}
