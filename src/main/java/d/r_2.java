package d;

import androidx.activity.OnBackPressedCallback;

/** OnBackPressedCallback under the obfuscated name the code uses: b handles the back press. */
public abstract class r_2 extends OnBackPressedCallback {
    public r_2(boolean enabled) {
        super(enabled);
    }

    public abstract void b();

    @Override
    public final void handleOnBackPressed() {
        b();
    }
}
