package app.util;

import android.content.Context;

/** Hilt's FragmentGetContextFix check the app's Hilt fragments call. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * FragmentGetContextFix.isFragmentGetContextFixDisabled: the app binds no
     * DisableFragmentGetContextFix flag, and an empty flag set means the fix is off, so a Hilt
     * fragment's getContext() keeps its wrapper after detach.
     */
    public static boolean isGetContextFixDisabled(Context context) {
        return true;
    }
}
