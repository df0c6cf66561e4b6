package androidx.room;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Helpers of androidx.room.L under the names some files call: the Hilt checks (Preconditions'
 * checkState, checkNotNull of a provided value), the Hilt fragment view-model factory, and the
 * app's settings preferences.
 */
public final class RoomUtilsKt {
    private RoomUtilsKt() {
    }

    public static void checkState(boolean condition, String message) {
        L.h(condition, message);
    }

    public static void requireProvided(Object value) {
        L.g(value);
    }

    public static ViewModelProvider.Factory createFragmentViewModelBridge(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return L.r(fragment, delegateFactory);
    }

    public static SharedPreferences getSettings() {
        return L.u();
    }
}
