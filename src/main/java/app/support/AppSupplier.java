package app.support;

import android.content.SharedPreferences;

/**
 * app.callback.ActivityComponent under the name ComponentApplication builds: the application's
 * component supplier (kind 9, capturing the Application) and the holder of its SharedPreferences.
 */
public final class AppSupplier extends prefs.ActivityComponent {
    public AppSupplier(int kind, Object captured) {
        super(kind, captured);
    }

    public AppSupplier(SharedPreferences preferences) {
        super(preferences);
    }
}
