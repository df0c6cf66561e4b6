package app.text;

import java.util.List;

/** kotlin.text's string extensions (StringsKt) under the name the code calls. */
public final class StringExtensions {
    private StringExtensions() {
    }

    /** split(*delimiters): the parts between any of the delimiters, empty parts kept. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }
}
