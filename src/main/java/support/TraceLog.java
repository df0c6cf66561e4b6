package support;

import android.os.Bundle;

/** Small helpers of the Kotlin compiler's output (data-class hashCode/toString, bundleOf). */
public final class TraceLog {
    private TraceLog() {
    }

    /** One step of a data-class hash: (acc + Boolean.hashCode(value)) * multiplier. */
    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, String text, char closing) {
        builder.append(text);
        builder.append(closing);
        return builder.toString();
    }

    /** bundleOf(key to value) for one int. */
    public static Bundle bundleOfInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
