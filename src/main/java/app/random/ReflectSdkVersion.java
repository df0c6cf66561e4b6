package app.random;

/**
 * The Kotlin runtime's reflective SDK-version holder (JDK8PlatformImplementations
 * .ReflectSdkVersion, not public in the library): the device's Build.VERSION.SDK_INT, or null
 * where android.os is absent.
 */
public final class ReflectSdkVersion {
    public static final Integer sdkVersion;

    static {
        Integer sdk = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdk = (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        sdkVersion = sdk;
    }

    private ReflectSdkVersion() {
    }
}
