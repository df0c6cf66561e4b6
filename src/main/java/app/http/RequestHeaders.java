package app.http;

import java.util.Map;

/** Extra HTTP headers of one request (name to value), e.g. the bearer token AppHelpers.createAuthHeaders adds. */
public final class RequestHeaders {
    public final int kind;
    public final Map headers;

    public RequestHeaders(int kind, Map headers) {
        this.kind = kind;
        this.headers = headers;
    }
}
