package com.google.firebase.crashlytics.internal.common;

/**
 * A merged "switch" class of the shrinker: small callbacks of unrelated callers, picked by the
 * number given at construction. A crash-report source (crash.callback.ReportCallback) is handed one
 * as the handler of its reports.
 */
public class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }
}
