package app.util;

import android.content.Context;

/** Hilt's FragmentGetContextFix check under the names some Hilt fragments call: see u3.a_2.l. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isDeviceProtected(Context context) {
        return u3.a_2.l(context);
    }

    public static boolean needsContextFix(Context context) {
        return u3.a_2.l(context);
    }
}
