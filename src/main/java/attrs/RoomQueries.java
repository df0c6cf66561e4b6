package attrs;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Material's MaterialAttributes (theme attribute lookups) under the name the code imports. */
public final class RoomQueries {
    private RoomQueries() {
    }

    public static boolean getBooleanThemeAttr(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    /** The theme's value of attr, or null when the theme does not set it. */
    public static TypedValue getTypedValueThemeAttr(int attr, Context context) {
        return MaterialAttributes.resolve(context, attr);
    }
}
