package Q6;

/**
 * Kotlin's Android SDK level probe (kotlin.internal.jdk8 ReflectSdkVersion) under the obfuscated
 * name the code uses: a is android.os.Build.VERSION.SDK_INT read by reflection, null off Android.
 */
public final class a_2 {
    public static final Integer a = read();

    private a_2() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
