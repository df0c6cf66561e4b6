package app.oauth;

/** The part of an OAuth authorization response that requests use: its access token, if any. */
public final class AuthorizationResult {
    public final String accessToken;

    public AuthorizationResult(String accessToken) {
        this.accessToken = accessToken;
    }
}
