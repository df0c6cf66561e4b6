package app.net.errors;

import android.net.Uri;

import app.auth2.HttpsConnectionOpener;
import app.auth2.SslHttpsConnectionOpener;

import com.elrano.mobilecho.abl.core.ABLNetworkOp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Opens the HTTPS connections of the app's requests. Kind 0 serves the core's network operations
 * through the client-certificate opener; kind 1 serves the sign-in requests through the plain
 * opener, which follows redirects.
 */
public class ErrorHandler implements http.HttpConnectionOpener {
    public final HttpsConnectionOpener httpsOpener;
    public final SslHttpsConnectionOpener sslOpener;
    public final int kind;

    public ErrorHandler(HttpsConnectionOpener httpsOpener, SslHttpsConnectionOpener sslOpener, int kind) {
        this.httpsOpener = httpsOpener;
        this.sslOpener = sslOpener;
        this.kind = kind;
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        return kind == 0 ? sslOpener.openConnection(uri) : httpsOpener.openConnection(uri);
    }

    /**
     * The connection of one core operation. When the core says the user chose to ignore the
     * server's certificate warnings, the connection accepts the server's certificate as it is.
     */
    public HttpURLConnection openConnection(ABLNetworkOp op) throws IOException {
        HttpURLConnection connection = openConnection(Uri.parse(op.uri()));
        if (op.ignoreCertificateWarnings() && connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{ACCEPT_ANY}, new SecureRandom());
                https.setSSLSocketFactory(context.getSocketFactory());
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            https.setHostnameVerifier(ANY_HOST);
        }
        return connection;
    }

    static final X509TrustManager ACCEPT_ANY = new X509TrustManager() {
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
    };

    static final HostnameVerifier ANY_HOST = (hostname, session) -> true;
}
