package helpers;

import androidx.lifecycle.MutableLiveData;

import async.dispatch.Event;

/** Posts a value, wrapped in a one-shot Event, on the given live data. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static void observeEvent(Object value, MutableLiveData liveData) {
        liveData.setValue(new Event(value));
    }
}
