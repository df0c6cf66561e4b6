package strings;

/**
 * kotlin.text under the name the code calls: indexOf with its default-argument mask
 * (StringsKt.indexOf$default: mask bit 2 takes startIndex as 0, bit 4 ignoreCase as false), isBlank.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
