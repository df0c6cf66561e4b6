package X0;

/** WorkManager's logger (androidx.work.Logger) under the obfuscated name the code calls. */
public final class s_2 {
    private s_2() {
    }

    /** Logger.tagWithPrefix */
    public static String f(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
