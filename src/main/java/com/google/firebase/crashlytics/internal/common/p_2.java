package com.google.firebase.crashlytics.internal.common;

/**
 * A merged "switch" class of the shrinker: small callbacks of unrelated callers, picked by the
 * number given at construction. The events backend's restorer hands kind 25 to its event store as
 * the query function.
 */
public class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }
}
