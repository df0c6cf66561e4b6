package app.data;

/** State of work that needs no tracking by the scheduler session. */
public final class AsyncStorageUtils {
    public static final Object LOG_KEY_STANDARD = androidx.work.WorkInfo.State.SUCCEEDED;

    private AsyncStorageUtils() {
    }
}
