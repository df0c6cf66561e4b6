package support;

import android.content.Context;

/** Hilt's FragmentGetContextFix check under the name HiltDialogFragment calls: see u3.a_2.l. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean allowsContext(Context context) {
        return u3.a_2.l(context);
    }
}
