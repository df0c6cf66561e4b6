package app.strings;

/** Kotlin's string concatenation intrinsic (Intrinsics.stringPlus) under the name the code calls. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
