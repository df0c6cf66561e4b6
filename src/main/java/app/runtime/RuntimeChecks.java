package app.runtime;

/** Kotlin's Intrinsics (W6.j_2) under another name, with the value check the code calls here. */
public class RuntimeChecks extends W6.j_2 {
    public static void checkNotNullValue(String expression, Object value) {
        e(expression, value);
    }
}
