/*
 * Keeps each listener once, in the order added, until dispatchOnCleared marks the lifecycle
 * cleared and calls them. From then on, add and remove throw IllegalStateException, so every
 * registration must happen before clearing.
 */
package app.hilt;

import java.util.LinkedHashSet;

/**
 * Hilt's RetainedLifecycleImpl: the listeners added to it are told once when the retained
 * component's ViewModel is cleared (dispatchOnCleared()).
 */
public class RetainedLifecycleImpl {
    public interface OnClearedListener {
        void onCleared();
    }

    private final LinkedHashSet<OnClearedListener> listeners = new LinkedHashSet<>();
    /**
     * Set by dispatchOnCleared and never reset.
     */
    private boolean cleared;

    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
        // A listener already in the set, by equals, is not added a second time.
        listeners.add(listener);
    }

    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        // Listeners run in registration order; one that throws stops those after it.
        for (OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }
}
