package R;

import androidx.core.view.WindowInsetsCompat;

/** androidx.core.view.WindowInsetsCompat under the obfuscated name the code uses (a copy of the real insets). */
public final class l0_2 extends WindowInsetsCompat {
    public l0_2(WindowInsetsCompat insets) {
        super(insets);
    }
}
