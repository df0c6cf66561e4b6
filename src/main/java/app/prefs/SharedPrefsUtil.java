package app.prefs;

import W6.j_2;

import android.content.Context;

public abstract class SharedPrefsUtil {
    /**
     * Returns false when Android could not delete the named preferences file.
     */
    public static final boolean deleteSharedPreferences(Context context, String name) {
        j_2.f("context", context);
        j_2.f("name", name);
        return context.deleteSharedPreferences(name);
    }
}
