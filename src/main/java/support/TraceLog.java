package support;

import android.os.Bundle;

/** Kotlin's bundleOf for one int, for the files that import support.TraceLog. */
public final class TraceLog {
    private TraceLog() {
    }

    /** bundleOf(key to value) for one int. */
    public static Bundle bundleOfInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
