package X0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** AppCompat's resource lookups under the obfuscated name the code uses: l = AppCompatResources.getDrawable. */
public final class y_2 {
    private y_2() {
    }

    public static Drawable l(int resId, Context context) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
