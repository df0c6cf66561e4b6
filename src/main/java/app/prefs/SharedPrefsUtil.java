/*
 * Deletes a named SharedPreferences file through Context.deleteSharedPreferences, after rejecting
 * a null context or name, and returns that call's boolean result.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public abstract class SharedPrefsUtil {
    public static final boolean deleteSharedPreferences(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
