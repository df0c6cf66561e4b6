package C6;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.hilt.FragmentComponentManager;
import app.support.AppSupplier;

/**
 * Hilt's component manager under the name the app's Hilt classes use: app.hilt.FragmentComponentManager
 * does the work (the application's component from its supplier, a fragment's from its activity).
 */
public final class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public f_2(AppSupplier supplier) {
        super(supplier);
    }

    /** FragmentComponentManager.findActivity: the context with its wrappers taken off. */
    public static Context b(Context context) {
        return unwrapContext(context);
    }

    /** generatedComponent(): the component, built on first call. */
    public Object Z() {
        return generatedComponent();
    }
}
