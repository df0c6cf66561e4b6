package logging;

import com.privenex.util.CMLog;

import java.util.Arrays;

/**
 * Small helpers that build a log line from a prefix and values and write it with CMLog under the
 * given tag ("[Out]" results at info level, the rest at debug level).
 */
public final class TraceLog {

    private TraceLog() {
    }

    public static StringBuilder format(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void log(String prefix, Object value, String tag) {
        CMLog.d(tag, prefix + value);
    }

    /** Logs prefix + value at info level. */
    public static void logInfo(String prefix, Object value, String tag) {
        CMLog.i(tag, prefix + value);
    }

    public static void logStrings(String prefix, Object values, String tag) {
        CMLog.i(tag, prefix + (values instanceof Object[] ? Arrays.toString((Object[]) values) : String.valueOf(values)));
    }

    /** Logs prefix + value + suffix, e.g. "type : [" 3 "]". */
    public static void logEnclosed(Object value, String prefix, String suffix, String tag) {
        CMLog.d(tag, prefix + value + suffix);
    }

    /** Logs firstPrefix + first + secondPrefix + second. */
    public static void logPair(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }
}
