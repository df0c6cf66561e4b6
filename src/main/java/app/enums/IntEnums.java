package app.enums;

/** Enums kept as ints (1 to n) by the code shrinker: their values and ordinals. */
public final class IntEnums {
    private IntEnums() {
    }

    /** The values 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
