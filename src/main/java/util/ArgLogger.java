package util;

import android.content.Context;
import android.util.TypedValue;

/** Size conversions (Kotlin's inlined TypedValue.applyDimension) and resource-name building. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, int unit, float value) {
        return applyDimension(context, unit, value);
    }

    public static String buildResourceName(String prefix, String name) {
        return prefix + name;
    }
}
