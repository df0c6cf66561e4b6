package app.enums;

/**
 * What the enums the code shrinker kept as ints (1 to n, 0 for null) need where the code used the
 * enum objects: their text in messages, and the non-null check of a parameter.
 */
public final class IntEnumSupport {
    private IntEnumSupport() {
    }

    /** The value as text: "null" for 0, else its number. */
    public static String toText(int value) {
        return value == 0 ? "null" : String.valueOf(value);
    }

    /** An int-kept enum argument is 0 only when it was null. */
    public static void checkNotNull(int value, String name) {
        if (value == 0) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
