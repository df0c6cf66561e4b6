package compat;

import android.util.TypedValue;

/** Stands for ResourcesCompat's thread-local TypedValue (read where its getDrawable was inlined). */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private ThreadLocalHolder() {
    }
}
