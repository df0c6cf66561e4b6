package unnamed;

/** Kotlin's string plus (Intrinsics.stringPlus) under the name the code calls. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String text, Object other) {
        return String.valueOf(text) + other;
    }
}
