package u3;

import android.content.Context;

/** Hilt's FragmentGetContextFix check the app's Hilt fragments call. */
public final class a_2 {
    private a_2() {
    }

    /**
     * FragmentGetContextFix.isFragmentGetContextFixDisabled: the app binds no
     * DisableFragmentGetContextFix flag, and an empty flag set means the fix is off, so a Hilt
     * fragment's getContext() keeps its wrapper after detach.
     */
    public static boolean l(Context context) {
        return true;
    }
}
