package com.google.firebase.crashlytics.internal.common;

/** A holder of two values (first b0, second c0) that the code builds and reads under this name. */
public class k_2 {
    public Object b0;
    public Object c0;

    public k_2() {
    }

    public k_2(Object first, Object second) {
        this.b0 = first;
        this.c0 = second;
    }
}
