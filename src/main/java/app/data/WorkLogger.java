package app.data;

import android.util.Log;

/** Logger of the work scheduling code (WorkManager's Logger.get()). */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
