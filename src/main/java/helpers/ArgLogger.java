package helpers;

import androidx.lifecycle.MutableLiveData;

import async.dispatch.Event;

/** Posts a value, wrapped in a one-shot Event, on the given live data; builds a numbered name. */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static void observeEvent(Object value, MutableLiveData liveData) {
        liveData.setValue(new Event(value));
    }

    /** The string template "$prefix$value$suffix". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
