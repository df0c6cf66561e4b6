package b1;

/** Small helpers of the Kotlin compiler's output (data-class toString/hashCode, string templates). */
public final class g_2 {
    private g_2() {
    }

    public static String m(StringBuilder builder, String text, char closing) {
        builder.append(text);
        builder.append(closing);
        return builder.toString();
    }

    /** One step of a data-class hash: (acc + Boolean.hashCode(value)) * multiplier. */
    public static int f(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** The string template "$prefix$value". */
    public static String i(int value, String prefix) {
        return prefix + value;
    }
}
