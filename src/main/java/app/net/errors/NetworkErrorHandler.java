package app.net.errors;

import app.auth2.HttpsConnectionOpener;
import app.auth2.SslHttpsConnectionOpener;

/** The connection opener of the sign-in flows: ErrorHandler under the name they use. */
public final class NetworkErrorHandler extends ErrorHandler {
    public NetworkErrorHandler(HttpsConnectionOpener httpsOpener, SslHttpsConnectionOpener sslOpener, int mode) {
        super(httpsOpener, sslOpener, mode);
    }
}
