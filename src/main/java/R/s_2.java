package R;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** androidx.core.view.OnApplyWindowInsetsListener under the obfuscated name the code uses: f = onApplyWindowInsets. */
public interface s_2 extends OnApplyWindowInsetsListener {
    l0_2 f(View view, l0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return f(view, new l0_2(insets));
    }
}
