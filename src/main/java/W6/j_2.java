package W6;

import kotlin.UninitializedPropertyAccessException;

/**
 * Kotlin's null-check and equality intrinsics (kotlin.jvm.internal.Intrinsics) under the obfuscated
 * name the code calls; W6.Intrinsics, runtime.Intrinsics, app.runtime.Intrinsics,
 * intrinsics.Intrinsics, runtime.Checks and app.checks.NullChecks are the same class under other
 * names. Checks take the name first, then the value.
 */
public class j_2 {
    public static void f(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void e(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void k(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void c(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static int h(int first, int second) {
        return Integer.compare(first, second);
    }

    public static void checkNotNullParameter(String name, Object value) { f(name, value); }
    public static void checkParameter(String name, Object value) { f(name, value); }
    public static void checkParameterNotNull(String name, Object value) { f(name, value); }
    public static void checkNotNullExpressionValue(String expression, Object value) { e(expression, value); }
    public static void checkExpressionNotNull(String expression, Object value) { e(expression, value); }
    public static void checkExpressionValue(String expression, Object value) { e(expression, value); }
    public static void checkExpression(String expression, Object value) { e(expression, value); }
    public static void checkValue(String expression, Object value) { e(expression, value); }
    public static void checkNotNull(String name, Object value) { e(name, value); }
    public static void checkNotNull(Object value) { c(value); }
    public static void notNull(Object value) { c(value); }
    public static void throwUninitializedPropertyAccessException(String property) { k(property); }
    public static void throwUninitialized(String property) { k(property); }
    public static boolean areEqual(Object first, Object second) { return a(first, second); }
    public static boolean equal(Object first, Object second) { return a(first, second); }
    public static int compare(int first, int second) { return h(first, second); }

    public static void fail(String property) { k(property); }
}
