package B6;

import java.util.LinkedHashSet;

/**
 * Hilt's retained lifecycle (RetainedLifecycleImpl) under the obfuscated name the code uses: the
 * listeners added to it are told once when the retained component's ViewModel is cleared (a()).
 */
public class g_2 {
    public interface OnClearedListener {
        void onCleared();
    }

    private final LinkedHashSet<OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared;

    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
        listeners.add(listener);
    }

    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
        listeners.remove(listener);
    }

    /** dispatchOnCleared */
    public void a() {
        cleared = true;
        for (OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }
}
