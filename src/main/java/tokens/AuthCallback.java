package tokens;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

/** AppAuth's token-request callback under the name the app's sign-in code implements. */
public interface AuthCallback extends AuthorizationService.TokenResponseCallback {
    void onTokenResult(TokenResponse tokenResponse, AuthorizationException authorizationException);

    @Override
    default void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        onTokenResult(response, ex);
    }
}
