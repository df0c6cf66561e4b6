package W6;

/** kotlin.jvm.internal.Reflection under the obfuscated name the code uses. */
public final class s_2 {
    private s_2() {
    }

    /** getOrCreateKotlinClass */
    public static e_2 a(Class<?> jClass) {
        return new e_2(jClass);
    }
}
