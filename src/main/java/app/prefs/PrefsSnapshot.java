package app.prefs;

import W6.j_2;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Pairs a SharedPreferences with a set of keys. Only prefs is checked on entry.
 */
public final class PrefsSnapshot {
    public final SharedPreferences prefs;
    public final Set keys;

    public PrefsSnapshot(SharedPreferences prefs, Set set) {
        j_2.f("prefs", prefs);
        this.prefs = prefs;
        this.keys = set;
    }
}
