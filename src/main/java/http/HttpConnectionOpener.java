package http;

/**
 * AppAuth's ConnectionBuilder under the name the components cast the network provider to: opens
 * an HttpURLConnection for a Uri (app.auth2.HttpsConnectionOpener).
 */
public interface HttpConnectionOpener extends net.openid.appauth.connectivity.ConnectionBuilder {
}
