package W6;

import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under the obfuscated name the code calls: a is getOrCreateKotlinClass. */
public final class Reflection {
    private Reflection() {
    }

    public static KClass a(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
