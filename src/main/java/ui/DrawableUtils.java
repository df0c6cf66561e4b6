/*
 * Both overloads look up a drawable through ContextCompat and take the resource id as their first
 * argument.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Drawable lookups through ContextCompat. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(int resId, Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        return ContextCompat.getDrawable(fragment.requireContext(), resId);
    }
}
