package X0;

/**
 * kotlin.text's CharsKt helpers under the obfuscated name the code calls: f is checkRadix (the radix,
 * if 2 to 36), F is isWhitespace.
 */
public final class B_2 {
    private B_2() {
    }

    public static int f(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    public static boolean F(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
