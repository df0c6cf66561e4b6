package bundles;

import android.os.Bundle;

/** A Bundle holding one int under the given key (Kotlin's bundleOf(key to value)). */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle create(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
