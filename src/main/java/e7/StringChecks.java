package e7;

/** Kotlin's string functions (see e7.h_2) under the name ServerAddressProvider calls. */
public final class StringChecks extends h_2 {
    public static boolean isBlank(CharSequence text) {
        return e0(text);
    }
}
