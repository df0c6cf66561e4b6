package logging;

import android.util.Log;

/** Log lines of the event transport, under "TRuntime." + tag. */
public final class ColumnNameAppender {

    private ColumnNameAppender() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    /** Logs the format with the value put in, at debug level when that level is on. */
    public static void logValue(Object value, String tag, String format) {
        String logTag = "TRuntime." + tag;
        if (Log.isLoggable(logTag, Log.DEBUG))
            Log.d(logTag, String.format(format, value));
    }
}
