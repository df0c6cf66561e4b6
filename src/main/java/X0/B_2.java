package X0;

/** kotlin.text's checkRadix under the obfuscated name the code calls: the radix, if 2 to 36. */
public final class B_2 {
    private B_2() {
    }

    public static int f(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
