package util;

import android.os.Bundle;

import com.privenex.util.CMLog;

import java.util.HashMap;

/**
 * Small helpers of the Kotlin compiler's output (bundleOf, string templates, map entries, a debug
 * log), shared under one name by the files that import util.TraceLog.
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

    /** Puts two entries, firstKey to firstValue then secondKey to secondValue. */
    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    /** Appends value to the builder and logs the text under tag. */
    public static void t(StringBuilder builder, int value, String tag) {
        builder.append(value);
        CMLog.d(tag, builder.toString());
    }
}
