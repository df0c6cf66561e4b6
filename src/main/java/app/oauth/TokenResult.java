package app.oauth;

/** The part of an OAuth token response that requests use: its access token. */
public final class TokenResult {
    public final String accessToken;

    public TokenResult(String accessToken) {
        this.accessToken = accessToken;
    }
}
