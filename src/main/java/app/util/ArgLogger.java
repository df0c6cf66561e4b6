package app.util;

import androidx.lifecycle.D_2;

import async.dispatch.Event;

/** Posting one-shot events, for the view models that import app.util.ArgLogger. */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** Sets value, wrapped in a one-shot Event, on the given live data. */
    public static void postEvent(Object value, D_2 liveData) {
        liveData.j(new Event(value));
    }
}
