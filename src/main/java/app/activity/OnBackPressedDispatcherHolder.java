package app.activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * An object the activity library makes around an OnBackPressedDispatcher (kind 19 of
 * app.cache.SwitchedInitializer; nothing in the app makes that kind, and the code does not tell
 * which library class it stands for): it holds the dispatcher.
 */
public final class OnBackPressedDispatcherHolder {
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedDispatcherHolder(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
