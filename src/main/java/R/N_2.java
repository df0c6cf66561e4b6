package R;

import java.util.WeakHashMap;

/** androidx.core.view.ViewCompat's static state under the obfuscated name the code reads: a is its map of views. */
public final class N_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private N_2() {
    }
}
