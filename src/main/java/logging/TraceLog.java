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

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder format(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendClosing(StringBuilder builder, String value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void logDebugAppend(StringBuilder builder, Object value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void logWithInt(StringBuilder builder, Object value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void traceAppend(StringBuilder builder, Object value, String tag) {
        CMLog.d(tag, builder.append(value).toString());
    }

    public static void log(String prefix, Object value, String tag) {
        CMLog.d(tag, prefix + value);
    }

    public static void logWithText(String prefix, String value, String tag) {
        CMLog.d(tag, prefix + value);
    }

    public static void logString(String prefix, String value, String tag) {
        CMLog.i(tag, prefix + value);
    }

    public static void logInfoString(String prefix, String value, String tag) {
        CMLog.i(tag, prefix + value);
    }

    public static void traceString(String prefix, String value, String tag) {
        CMLog.i(tag, prefix + value);
    }

    public static void logResult(String prefix, Object value, String tag) {
        CMLog.i(tag, prefix + value);
    }

    public static void logStrings(String prefix, Object values, String tag) {
        CMLog.i(tag, prefix + (values instanceof Object[] ? Arrays.toString((Object[]) values) : String.valueOf(values)));
    }

    /** Logs prefix + value + suffix, e.g. "type : [" 3 "]". */
    public static void logBracketed(Object value, String prefix, String suffix, String tag) {
        CMLog.d(tag, prefix + value + suffix);
    }

    public static void logDebugWrapped(Object value, String prefix, String suffix, String tag) {
        CMLog.d(tag, prefix + value + suffix);
    }

    public static void logEnclosed(Object value, String prefix, String suffix, String tag) {
        CMLog.d(tag, prefix + value + suffix);
    }

    public static void traceInt(Object value, String prefix, String suffix, String tag) {
        CMLog.d(tag, prefix + value + suffix);
    }

    /** Logs firstPrefix + first + secondPrefix + second. */
    public static void logPair(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void logDebugPair(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void logIntField(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void logIntPair(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void traceIntPair(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void logRange(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }

    public static void logWithTwoInts(Object first, String firstPrefix, Object second, String secondPrefix, String tag) {
        CMLog.d(tag, firstPrefix + first + secondPrefix + second);
    }
}
