package app.text;

/** Kotlin's text helpers (kotlin.text.StringsKt) in the forms the code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    /** lastIndexOf with Kotlin's default mask: bit 2 means "from the end", bit 4 "case-sensitive". */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int defaults) {
        if ((defaults & 2) != 0) startIndex = text.length() - 1;
        return text.toString().lastIndexOf(c, startIndex);
    }

    /**
     * StringsKt.indexOf(String, startIndex, ignoreCase) with Kotlin's default mask: bit 2 means
     * "from the start", bit 4 "case-sensitive".
     */
    public static int indexOf$default(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) startIndex = 0;
        if ((defaults & 4) != 0) ignoreCase = false;
        return kotlin.text.StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
