/*
 * Picks one of two connection openers by mode. When asked to trust the server, it replaces the
 * HTTPS connection's socket factory and host name check, so the handshake accepts whatever
 * certificate and host the server presents. RequestCompleter calls open with the core's
 * ignore-certificate flag before it sets the method, headers or body, so the replacement is in
 * place before the connection connects.
 */
package app.net.errors;

import android.annotation.SuppressLint;
import android.net.Uri;

import app.auth.HttpsConnectionOpener;
import app.auth.SslHttpsConnectionOpener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.jalvovia.UriConnectionOpener;

/**
 * Opens the connections of the request sender. Mode 0 opens through the client-certificate
 * opener, mode 1 through the plain one. A connection to a server whose untrusted certificate the
 * user accepted trusts that server's certificate.
 */
public class ErrorHandler implements UriConnectionOpener {
    public final HttpsConnectionOpener httpsOpener;
    public final SslHttpsConnectionOpener sslOpener;
    public final int mode;

    public ErrorHandler(HttpsConnectionOpener httpsOpener, SslHttpsConnectionOpener sslOpener, int mode) {
        this.httpsOpener = httpsOpener;
        this.sslOpener = sslOpener;
        this.mode = mode;
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        // Mode 0 goes to sslOpener; every other value, not only 1, goes to httpsOpener.
        return mode == 0 ? sslOpener.openConnection(uri) : httpsOpener.openConnection(uri);
    }

    @SuppressLint("CustomX509TrustManager")
    public HttpURLConnection open(Uri uri, boolean trustServer) throws IOException {
        HttpURLConnection connection = openConnection(uri);
        // A plain HTTP connection, or trustServer false, is returned just as the opener made it.
        if (trustServer && connection instanceof HttpsURLConnection) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Both checks return without throwing, so every client and server chain passes,
                // and getAcceptedIssuers gives an empty array.
                context.init(null, new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier((host, session) -> true);
            } catch (GeneralSecurityException e) {
                // Wrapped so callers see only IOException; RequestCompleter's catch maps it like
                // any other failure that happens before the request is sent.
                throw new IOException(e);
            }
        }
        return connection;
    }
}
