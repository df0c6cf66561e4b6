package androidx.fragment.app;

/**
 * A static switch of the fragment library's obfuscated build under the name the code uses: the
 * main screen turns it on once its side panel is bound. The fragment version built here has no
 * such switch, so nothing reads it.
 */
public final class n0_2 {
    public static boolean R;

    private n0_2() {
    }
}
