package app.common;

import android.os.Bundle;

/** Bundles of one entry (Kotlin's bundleOf(key to value)). */
public final class Bundles {
    private Bundles() {
    }

    /** bundleOf(key to value) for one int. */
    public static Bundle ofInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
