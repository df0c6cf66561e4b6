package app.checks;

/** Kotlin's intrinsics under another name: see W6.j_2. */
public final class Checks extends W6.j_2 {
    public static void requireParameter(String name, Object value) {
        f(name, value);
    }

    public static void requireExpression(String expression, Object value) {
        e(expression, value);
    }

    public static void requireNotNull(Object value) {
        c(value);
    }
}
