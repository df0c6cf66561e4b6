package app.common;

/**
 * Posting an event to a LiveData (liveData.value = Event(value)), for the files that import
 * app.common.ArgLogger.
 */
public final class ArgLogger {
    private ArgLogger() {
    }

    /** liveData.value = Event(value) */
    public static void emit(Object value, androidx.lifecycle.MutableLiveData liveData) {
        liveData.setValue(new async.dispatch.Event(value));
    }
}
