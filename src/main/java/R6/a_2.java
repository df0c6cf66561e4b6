package R6;

/**
 * Stands in for the Kotlin runtime's reflective SDK-version holder (JDK8PlatformImplementations
 * .ReflectSdkVersion): the device's Build.VERSION.SDK_INT, or null where android.os is absent.
 */
public final class a_2 {
    public static final Integer a;

    static {
        Integer sdk = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdk = (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        a = sdk;
    }

    private a_2() {
    }
}
