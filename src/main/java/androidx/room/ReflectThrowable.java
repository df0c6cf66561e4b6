package androidx.room;

import java.lang.reflect.Method;

/**
 * Kotlin's reflective access to Throwable.addSuppressed (kotlin.internal.PlatformImplementations
 * .ReflectThrowable, not public in the library): addSuppressed is the method, null where the
 * platform lacks it.
 */
public final class ReflectThrowable {
    public static final Method addSuppressed = find();

    private ReflectThrowable() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
