package u3;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

/**
 * Static checks the app's auth code and its Hilt fragments call: AppAuth's Preconditions and
 * AsciiStringListUtil, and Hilt's FragmentGetContextFix.
 */
public final class a_2 {
    private a_2() {
    }

    /** Preconditions.checkArgument: the message goes with the IllegalArgumentException. */
    public static void a(Object errorMessage, boolean expression) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /** Preconditions.checkNotEmpty: the value is neither null nor empty. */
    public static String c(String value, Object errorMessage) {
        f(errorMessage, value);
        a(errorMessage, !TextUtils.isEmpty(value));
        return value;
    }

    /** Preconditions.checkNotNull. */
    public static <T> T f(Object errorMessage, T value) {
        if (value == null) throw new NullPointerException(String.valueOf(errorMessage));
        return value;
    }

    /**
     * FragmentGetContextFix.isFragmentGetContextFixDisabled: the app binds no
     * DisableFragmentGetContextFix flag, and an empty flag set means the fix is off, so a Hilt
     * fragment's getContext() keeps its wrapper after detach.
     */
    public static boolean l(Context context) {
        return true;
    }

    /** AsciiStringListUtil.iterableToString: the strings joined by single spaces, null for none. */
    public static String n(Iterable<String> strings) {
        if (strings == null) return null;
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> it = strings.iterator(); it.hasNext(); ) {
            builder.append(it.next());
            if (it.hasNext()) builder.append(' ');
        }
        return builder.toString();
    }
}
