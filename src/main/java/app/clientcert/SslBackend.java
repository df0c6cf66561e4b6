package app.clientcert;

/**
 * Where the TLS client certificate comes from: the app's own key store (PRIVATE), the Android
 * system key chain (SYSTEM), or none. NO_CLIENT_CERT is NONE under the name the login code and
 * the saved preference use.
 */
public enum SslBackend {
    PRIVATE,
    SYSTEM,
    NONE;

    public static final SslBackend NO_CLIENT_CERT = NONE;

    /** The backend saved under name, as written by name() or as "NO_CLIENT_CERT". */
    public static SslBackend fromName(String name) {
        if (name == null || "NO_CLIENT_CERT".equals(name)) {
            return NONE;
        }
        return valueOf(name);
    }
}
