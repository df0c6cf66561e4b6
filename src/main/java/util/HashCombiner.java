package util;

/**
 * Small helpers of the Kotlin compiler's output: steps of a data-class hashCode,
 * (acc + hash of the value) * multiplier, and StringBuilder starters of string templates.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int acc, int multiplier, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixString(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding first then separator, for joining a next item. */
    public static StringBuilder JoinBuilder(String first, String separator) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(separator);
        return builder;
    }

    /** A builder holding start then open, e.g. "name" and "(" for "name(". */
    public static StringBuilder builderOf(String start, String open) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(open);
        return builder;
    }

    /** Appends value and then text, and returns the whole string. */
    public static String appendIntAndText(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
