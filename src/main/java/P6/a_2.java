package P6;

import java.lang.reflect.Method;

/**
 * Kotlin's reflective access to Throwable.addSuppressed (kotlin.internal.PlatformImplementations)
 * under the obfuscated name the code uses: a is the method, null where the platform lacks it.
 */
public final class a_2 {
    public static final Method a = find();

    private a_2() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
