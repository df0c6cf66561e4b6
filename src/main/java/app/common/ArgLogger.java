package app.common;

/**
 * Small helpers of the Kotlin compiler's output (string templates, posting an event to a LiveData),
 * for the files that import app.common.ArgLogger.
 */
public final class ArgLogger {
    private ArgLogger() {
    }

    public static String join(String prefix, String value) {
        return prefix + value;
    }

    /** liveData.value = Event(value) */
    public static void emit(Object value, androidx.lifecycle.D_2 liveData) {
        liveData.j(new async.dispatch.Event(value));
    }
}
