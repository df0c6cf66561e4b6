package e7;

import kotlin.text.StringsKt;

/** Kotlin's string functions (kotlin.text.StringsKt) under the obfuscated name the code calls. */
public class h_2 {
    /** isBlank */
    public static boolean e0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** contains(other, ignoreCase) */
    public static boolean X(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOf(ch) from the start; the mask marks startIndex and ignoreCase as defaulted. */
    public static int b0(CharSequence text, char ch, int startIndex, int mask) {
        return StringsKt.indexOf(text, ch, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int b0(CharSequence text, String other, int startIndex, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** indexOf(other, startIndex, ignoreCase); the mask marks startIndex (2) and ignoreCase (4) as defaulted. */
    public static int c0(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** lastIndexOf(ch) from the end; the mask marks startIndex and ignoreCase as defaulted. */
    public static int g0(CharSequence text, char ch, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, ch, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static int g0(CharSequence text, String other, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, other, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** lastIndexOf(other) from the end. */
    public static int f0(int mask, CharSequence text, String other) {
        return StringsKt.lastIndexOf(text, other, StringsKt.getLastIndex(text), false);
    }

    /** substringAfter(delimiter, missingDelimiterValue) */
    public static String n0(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** trim() */
    public static CharSequence s0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** substringAfter(delimiter): the text after the first delimiter, or all of it when there is none. */
    public static String i0(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }
}
