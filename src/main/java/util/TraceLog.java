package util;

import android.os.Bundle;

import com.privenex.util.CMLog;

import java.util.HashMap;

/**
 * Small helpers of the Kotlin compiler's output (data-class hashCode/toString, bundleOf, string
 * templates), shared under one name by the files that import util.TraceLog.
 */
public final class TraceLog {
    private TraceLog() {
    }

    /** One step of a data-class hash: (acc + Boolean.hashCode(value)) * multiplier. */
    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** One step of a data-class hash: (acc + Long.hashCode(value)) * multiplier. */
    public static int combineLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static String appendWithClosing(StringBuilder builder, String text, char closing) {
        builder.append(text);
        builder.append(closing);
        return builder.toString();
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
