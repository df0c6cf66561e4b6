package app.hilt;

import android.content.Context;

/** Hilt's get-context fix check under the name some fragments call: see app.context.ContextUtils. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return app.context.ContextUtils.keepsDetachedContext(context);
    }
}
