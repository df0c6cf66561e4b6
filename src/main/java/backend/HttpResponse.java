package backend;

import java.net.URL;

/**
 * Stands in for the events backend's answer, CctTransportBackend.HttpResponse (package-private in
 * transport-backend-cct): status code, redirect, wait time.
 */
public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
