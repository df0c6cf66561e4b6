package util;

import android.os.Bundle;

/**
 * Small helpers of the Kotlin compiler's output (bundleOf, a string template), shared under one
 * name by the files that import util.TraceLog.
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** The string template "$prefix$number". */
    public static String joinNumber(int number, String prefix) {
        return prefix + number;
    }

    /** bundleOf(key to value) for one int. */
    public static Bundle bundleOfInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
