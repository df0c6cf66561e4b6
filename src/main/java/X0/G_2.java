package X0;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Static helpers merged by the code shrinker under one obfuscated name; here Material's theme-attribute lookups. */
public final class G_2 {
    private G_2() {
    }

    /** The theme's value of the attribute, or null where the theme has none (MaterialAttributes.resolve). */
    public static TypedValue n(int attributeResId, Context context) {
        return MaterialAttributes.resolve(context, attributeResId);
    }

    /** The theme's value of the attribute; throws naming the component when the theme has none. */
    public static TypedValue p(Context context, String errorMessageComponent, int attributeResId) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, errorMessageComponent);
    }
}
