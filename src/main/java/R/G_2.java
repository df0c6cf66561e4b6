package R;

import android.view.View;

import androidx.core.view.ViewCompat;

/** androidx.core.view.ViewCompat's elevation calls under the obfuscated name the code uses: d = getElevation, j = setElevation. */
public final class G_2 {
    private G_2() {
    }

    public static float d(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void j(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
