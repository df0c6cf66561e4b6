package R;

import android.view.View;

import androidx.core.view.ViewCompat;

/** androidx.core.view.ViewCompat's window-insets calls under the obfuscated name the code uses: b = requestApplyInsets. */
public final class E_2 {
    private E_2() {
    }

    public static void b(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
