/*
 * Supplies one lazily created shared instance and declares the initialize, setup, dialog and popup
 * operations that implementations provide.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public abstract class SharedHost extends DocumentTypeResolver {

    public static volatile ExternalIntentHelper instance;

    /**
     * Double-checked locking on the volatile field creates the ExternalIntentHelper at most once,
     * even when first calls run concurrently.
     */
    public static SharedHost getInstance() {
        if (instance == null) {
            synchronized (SharedHost.class) {
                if (instance == null) {
                    instance = new ExternalIntentHelper();
                }
            }
        }

        return instance;
    }

    public abstract void initialize(Context context);

    public abstract void setup(Context context, boolean purgeRun);

    public abstract void showDialog(FragmentActivity activity, final String oemInfo);

    public abstract void showPopup(FragmentActivity activity, String message);
}
