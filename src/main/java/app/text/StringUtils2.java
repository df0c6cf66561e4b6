package app.text;

/** Kotlin's endsWith(String, String, ignoreCase). */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        if (!ignoreCase) return text.endsWith(suffix);
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
