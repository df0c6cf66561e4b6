package prefs;

import android.content.SharedPreferences;

/**
 * app.callback.ActivityComponent under the name ComponentApplication builds: the application's
 * component supplier (kind 9, capturing the Application), and the storage BaseApplication keeps,
 * holding the app's "application" SharedPreferences, which it reads as preferences.
 */
public class ActivityComponent extends app.callback.ActivityComponent {
    public final Object preferences;

    public ActivityComponent(int kind, Object captured) {
        super(kind, captured);
        this.preferences = captured;
    }

    public ActivityComponent(SharedPreferences preferences) {
        this(0, preferences);
    }
}
