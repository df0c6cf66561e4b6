package e7;

/**
 * Kotlin's string functions (kotlin.text.StringsKt) in the forms the PDF dialogs call; the others
 * come from e7.h_2, the same class under its obfuscated name.
 */
public final class StringsKt extends h_2 {
    private StringsKt() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** removeSuffix(suffix) */
    public static String j0(String text, String suffix) {
        return kotlin.text.StringsKt.removeSuffix(text, suffix);
    }

    /** substringBeforeLast(delimiter), the whole text when the delimiter is missing. */
    public static String q0(String text, String delimiter) {
        return kotlin.text.StringsKt.substringBeforeLast(text, delimiter, text);
    }
}
