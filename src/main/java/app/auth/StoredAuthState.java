package app.auth;

import app.oauth.AuthorizationResult;
import app.oauth.TokenResult;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/**
 * An OAuth state as the credentials store keeps it (AppAuth's AuthState in JSON): its stored
 * error, last token response and last authorization response.
 */
public final class StoredAuthState {
    public final Object error;
    public final Object tokenResult;
    public final Object authorizationResult;

    public StoredAuthState(AuthState state) {
        this.error = state.getAuthorizationException();
        TokenResponse token = state.getLastTokenResponse();
        this.tokenResult = token == null ? null : new TokenResult(token.accessToken);
        AuthorizationResponse authorization = state.getLastAuthorizationResponse();
        this.authorizationResult = authorization == null ? null : new AuthorizationResult(authorization.accessToken);
    }

    public static StoredAuthState fromJson(String json) throws JSONException {
        return new StoredAuthState(AuthState.jsonDeserialize(json));
    }
}
