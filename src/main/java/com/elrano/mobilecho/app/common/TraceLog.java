package com.elrano.mobilecho.app.common;

/** Message helper: the text followed by the number. */
public final class TraceLog {
    private TraceLog() {
    }

    public static String format(long value, String prefix) {
        return prefix + value;
    }
}
