package app.common;

/** The string templates Kotlin compiles to concatenations ("$prefix$value" and the like). */
public final class StringTemplates {
    private StringTemplates() {
    }

    /** The template "$prefix$value". */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** The template "$prefix$value$suffix". */
    public static String enclosed(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The template "$first$second". */
    public static String join(String first, String second) {
        return first + second;
    }
}
