package com.privenex.util;

import android.os.SystemClock;
import android.util.Log;

/** The office code's log: android.util.Log under a tag, with stack traces, licence lines and timings. */
public final class CMLog {
    private static final String TAG_LICENSE = "License";
    private static final String TAG_TRACE = "Trace";

    private CMLog() {}

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    /** Licence steps: at info level when {@code important}, else at debug level. */
    public static void license(boolean important, String msg) {
        Log.println(important ? Log.INFO : Log.DEBUG, TAG_LICENSE, String.valueOf(msg));
    }

    public static void license(Throwable t) {
        if (t != null) Log.i(TAG_LICENSE, Log.getStackTraceString(t));
    }

    public static void trace(StackTraceElement[] stack) {
        if (stack == null) return;
        for (StackTraceElement element : stack) Log.e(TAG_TRACE, "\tat " + element);
    }

    public static void trace(Throwable t) {
        if (t != null) Log.e(TAG_TRACE, Log.getStackTraceString(t));
    }

    /** Starts timing {@code name}; returns the start time for {@link #endTimeTrace}. */
    public static long startTimeTrace(String name) {
        long start = SystemClock.elapsedRealtime();
        Log.d(TAG_TRACE, "[" + name + "] start");
        return start;
    }

    public static void endTimeTrace(String name, long startTime) {
        Log.d(TAG_TRACE, "[" + name + "] " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
