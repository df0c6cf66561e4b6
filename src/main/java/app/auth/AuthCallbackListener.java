/*
 * Receives the result of an AppAuth token request and passes it to the owning AuthService. It does
 * no auth work on the callback itself. It wraps the response, any error, itself and the service in
 * an AuthTask and posts that to the service's background dispatcher. The three-argument
 * constructor stores the service, the auth state and a start time.
 */
package app.auth;

import java.util.Objects;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import unnamed.EditorMessageHandler;

import app.common.AppUtils;

public final class AuthCallbackListener implements AuthorizationService.TokenResponseCallback {

    public final Object owner;
    /**
     * Holds the AuthState given to the three-argument constructor; it stays null after the
     * no-argument constructor.
     */
    public Object authState;
    /**
     * Stays zero when the no-argument constructor is used.
     */
    public long startTime;

    public AuthCallbackListener() {
        this.startTime = 0L;
        // onTokenRequestCompleted casts owner to AuthService, so it needs the three-argument
        // constructor.
        this.owner = new EditorMessageHandler(12, this);
    }

    public AuthCallbackListener(AuthService authService, AuthState cancellableRequest, long startTime) {
        this.owner = authService;
        this.authState = cancellableRequest;
        this.startTime = startTime;
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        Objects.toString(authorizationException);
        // Looks up the root cause only when an error is present; a null exception passes null on.
        Objects.toString(AppUtils.getRootCause(authorizationException != null ? authorizationException.getCause() : null));
        AuthService authService = (AuthService) this.owner;
        // The error is passed through unchanged, so AuthTask receives a null exception when the
        // token request succeeded.
        authService.executor.postToBackground(new AuthTask(tokenResponse, this, authorizationException, authService, 1));
    }
}
