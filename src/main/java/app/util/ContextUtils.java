package app.util;

import android.content.Context;

/** Hilt's FragmentGetContextFix check (isFragmentGetContextFixDisabled) for some Hilt fragments: see u3.a_2.l. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return u3.a_2.l(context);
    }

    /** isGetContextFixDisabled under the name the browser fragments call. */
    public static boolean needsContextFix(Context context) {
        return u3.a_2.l(context);
    }
}
