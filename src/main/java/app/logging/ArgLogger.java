package app.logging;

import androidx.lifecycle.D_2;

import async.dispatch.Event;

/** Small helpers the menu code calls: message formatting and posting one-shot events. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String formatMessage(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Sets value, wrapped in a one-shot Event, on the given live data. */
    public static void postEvent(Object value, D_2 liveData) {
        liveData.j(new Event(value));
    }
}
