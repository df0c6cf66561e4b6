package reflection;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

/** Reflection helpers: describes a constructor as Gson writes it in its messages. */
public final class ReflectionUtils {

    public static final ContextUtils helper = new ContextUtils();

    private ReflectionUtils() {
    }

    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
