package app.auth;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common.AppUtils;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;

import connection.AblConnection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.Preconditions;
import net.openid.appauth.TokenRequest;

import org.json.JSONException;
import org.json.JSONObject;

import scheduler.SignInClient;

/**
 * Handles the result of an authorization intent.
 */
public final class AuthResultHandler {
    public final SignInClient client;
    public final JavaFileHandler javaFileHandler;


    /**
     * The file handler must be non-null; the scheduler is stored as given and supplies both the
     * token service and the result queue.
     */
    public AuthResultHandler(SignInClient client, JavaFileHandler javaFileHandler) {
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        this.client = client;
        this.javaFileHandler = javaFileHandler;
    }

    /**
     * WHat this does is, given the intent that it receives...
     * Checks the response, and the errors, to see what it needs to do
     * If the errors are null, looks for the response, creates a token request, and makes the call
     * @param intent the intent carrying the authorization result
     * @return the result of the token exchange
     */
    public final String exchangeAuthCode(Intent intent) {
        // Every throwable, checked ones included, leaves this method unchanged through
        // sneakyThrow, so callers see the original exception type.
        try {
            intent.toString();
            SignInClient client = this.client;
            intent.toString();
            AuthorizationResponse response;
            // A missing response extra is not an error by itself; the exactly-one check further
            // down decides.
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                response = null;
            } else {
                try {
                    String responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    response = AuthorizationResponse.jsonDeserialize(new JSONObject(responseJson));
                } catch (JSONException jsonException) {
                    // A response extra that is not valid JSON fails with IllegalArgumentException
                    // before any token request is made.
                    throw new IllegalArgumentException("Intent contains malformed auth response", jsonException);
                }
            }
            if (response != null) {
                response.jsonSerialize().toString();
            }
            AuthorizationException exception;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                exception = null;
            } else {
                try {
                    String exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                    exception = AuthorizationException.fromJson(new JSONObject(exceptionJson));
                } catch (JSONException jsonException) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", jsonException);
                }
            }
            Objects.toString(exception);
            Objects.toString(AppUtils.getRootCause(exception != null ? exception.getCause() : null));
            AuthState authState = new AuthState();
            // Exactly one of response and exception may be present. Having both or neither fails
            // here, before authState is filled or a request is sent.
            Preconditions.checkArgument(response != null ^ exception != null, "exactly one of authResponse or authError should be non-null");
            Preconditions.checkArgument(response != null ^ exception != null, "exactly one of authResponse or authException should be non-null");
            // An exception is recorded on authState only when it is an OAuth authorization error
            // (type 1); any other exception leaves authState empty. A response replaces the state,
            // its scope falling back to the originating request's.
            authState.update(response, exception);
            if (response != null) {
                Map additionalParams = Collections.EMPTY_MAP;
                Preconditions.checkNotNull(additionalParams, "additionalExchangeParameters cannot be null");
                String code = response.authorizationCode;
                // A response without a code cannot be exchanged, so this throws before any request
                // is built.
                if (code == null) {
                    throw new IllegalStateException("authorizationCode not available for exchange request");
                }
                AuthorizationRequest request = response.request;
                AuthorizationServiceConfiguration configuration = request.configuration;
                String clientId = request.clientId;
                configuration.getClass();
                Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
                new LinkedHashMap<>();
                Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty");
                Uri redirectUri = request.redirectUri;
                if (redirectUri != null) {
                    Preconditions.checkNotNull(redirectUri.getScheme(), "redirectUri must have a scheme");
                }
                String codeVerifier = request.codeVerifier;
                if (codeVerifier != null) {
                    CodeVerifierUtil.checkCodeVerifier(codeVerifier);
                }
                Preconditions.checkNotEmpty(code, "authorization code must not be empty");
                Map checkedParams = additionalParams;
                String requestValue = request.nonce;
                // An empty nonce is sent as null rather than as an empty string.
                String nonEmptyValue = TextUtils.isEmpty(requestValue) ? null : requestValue;
                // The scheme check above applies only to a non-null URI; a null URI is rejected
                // here, because code exchange requires one.
                if (redirectUri == null) {
                    throw new IllegalStateException("no redirect URI specified on token request for code exchange");
                }
                TokenRequest tokenRequest = new TokenRequest.Builder(configuration, clientId).setNonce(nonEmptyValue)
                        .setGrantType("authorization_code").setRedirectUri(redirectUri).setAuthorizationCode(code)
                        .setCodeVerifier(codeVerifier).setAdditionalParameters(Collections.unmodifiableMap(checkedParams)).build();
                AblConnection callback = new AblConnection(client, authState, 13, false);
                ((AuthorizationService) client.service).performTokenRequest(tokenRequest, callback);
                // take() blocks with no timeout until the callback queues a CodeExchangeResult. An
                // interrupt surfaces as InterruptedException through sneakyThrow.
                CodeExchangeResult result = (CodeExchangeResult) ((ArrayBlockingQueue) client.incoming).take();
                Exception error = result.exception;
                if (error != null) {
                    // A failure carried in the result is rethrown as is, not wrapped.
                    throw error;
                }
                String value = result.value;
                Intrinsics.checkNotNull(value);
                return value;
            }
            // An error whose code is 1 (the user cancelled the flow) becomes UserCancelledAuthException; any other error is
            // wrapped in RuntimeException.
            if (exception != null && exception.code == 1) {
                throw new UserCancelledAuthException(exception);
            }
            throw new RuntimeException(exception);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
