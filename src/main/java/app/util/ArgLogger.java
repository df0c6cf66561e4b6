package app.util;

import androidx.lifecycle.D_2;

import async.dispatch.Event;

/** Small helpers the view models and views call: posting one-shot events, enum-int checks. */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** Sets value, wrapped in a one-shot Event, on the given live data. */
    public static void postEvent(Object value, D_2 liveData) {
        liveData.j(new Event(value));
    }

    /** An int-coded enum argument is 0 only when it was null. */
    public static void requireType(int value, String name) {
        if (value == 0) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
