package text;

/** kotlin.text (substringAfterLast) under the name the code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(char delimiter, String text, String missing) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
