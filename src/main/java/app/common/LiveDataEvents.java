package app.common;

import androidx.lifecycle.MutableLiveData;

import async.dispatch.Event;

/** One-shot events on live data. */
public final class LiveDataEvents {
    private LiveDataEvents() {
    }

    /** liveData.value = Event(value): sets value, wrapped in a one-shot Event, on the given live data. */
    public static void setEvent(Object value, MutableLiveData liveData) {
        liveData.setValue(new Event(value));
    }
}
