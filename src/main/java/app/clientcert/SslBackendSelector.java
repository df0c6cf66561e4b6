package app.clientcert;

import android.content.SharedPreferences;

import javax.net.ssl.SSLSocketFactory;

/**
 * Picks the key manager of the TLS client certificate (SslHttpsConnectionOpener asks it): the
 * backend is kept in the preferences under KEY_SSL_BACKEND, and the socket factory built for it
 * is cached until the backend or its key changes.
 */
public final class SslBackendSelector {
    public static final String KEY_SSL_BACKEND = "KEY_SSL_BACKEND";

    public final KeyManagerProvider androidManager;
    public final KeyManagerProvider privateManager;
    public final KeyManagerProvider dummyManager;
    public final SharedPreferences prefs;
    public SslBackend backend;
    public SSLSocketFactory sslSocketFactory;

    public SslBackendSelector(KeyManagerProvider androidManager, KeyManagerProvider privateManager, KeyManagerProvider dummyManager, SharedPreferences prefs) {
        this.androidManager = androidManager;
        this.privateManager = privateManager;
        this.dummyManager = dummyManager;
        this.prefs = prefs;
        this.backend = SslBackend.fromName(prefs.getString(KEY_SSL_BACKEND, null));
    }

    public SslBackend getBackend() {
        return backend;
    }
}
