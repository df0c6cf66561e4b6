package fixes;

import android.content.Context;

/** Hilt's get-context fix check under the name some fragments call: see app.context.ContextUtils. */
public final class ContextFix {
    private ContextFix() {
    }

    public static boolean isFixDisabled(Context context) {
        return app.context.ContextUtils.keepsDetachedContext(context);
    }
}
