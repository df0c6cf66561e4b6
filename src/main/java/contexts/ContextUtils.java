package contexts;

import android.content.Context;

/**
 * Hilt's FragmentGetContextFix check for the generated fragment bases: true only when the app
 * turns the get-context fix off. This app does not, so a detached fragment's getContext() stays null.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isContextFixNeeded(Context context) {
        return false;
    }
}
