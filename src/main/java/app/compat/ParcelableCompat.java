package app.compat;

import android.os.Bundle;

import androidx.customview.view.AbsSavedState;

/** BundleCompat's API 33+ branch: the typed lookup of a view's saved state in a Bundle. */
public final class ParcelableCompat {
    private ParcelableCompat() {
    }

    public static Object getParcelable(String key, Bundle bundle) {
        return bundle.getParcelable(key, AbsSavedState.class);
    }
}
