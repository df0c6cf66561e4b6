package app.net.errors;

import app.auth2.HttpsConnectionOpener;
import app.auth2.SslHttpsConnectionOpener;

/** ErrorHandler (the connection opener of the app's requests) under the name the sign-in view model gets. */
public final class NetworkErrorHandler extends ErrorHandler {
    public NetworkErrorHandler(HttpsConnectionOpener httpsOpener, SslHttpsConnectionOpener sslOpener, int kind) {
        super(httpsOpener, sslOpener, kind);
    }
}
