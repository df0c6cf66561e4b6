package R;

import androidx.core.view.WindowInsetsCompat;

/** androidx.core.view.WindowInsetsCompat under the obfuscated name the code uses; insets is the real one. */
public final class l0_2 {
    public final WindowInsetsCompat insets;

    public l0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
