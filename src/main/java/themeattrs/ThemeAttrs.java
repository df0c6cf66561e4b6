package themeattrs;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Reads values of theme attributes (Material's MaterialAttributes). */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The boolean the theme gives the attribute, or defaultValue where it gives none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
