package app.auth;

import W6.j_2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common.AppUtilsKt;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.UserCancelledAuthException;

import connection.AblConnection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import net.openid.appauth.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

import scheduler.ThumbnailScheduler;

import token.TokenResult;

import y7.f_2;
import y7.g_2;
import y7.k_2;
import y7.m_2;
import y7.v_2;

/**
 * Handles the result of an authorization intent.
 */
public final class AuthResultHandler {
    public final ThumbnailScheduler client;
    public final JavaFileHandler javaFileHandler;


    /**
     * The file handler must be non-null; the scheduler is stored as given and supplies both the
     * token service and the result queue.
     */
    public AuthResultHandler(ThumbnailScheduler client, JavaFileHandler javaFileHandler) {
        j_2.f("javaFileHandler", javaFileHandler);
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
            ThumbnailScheduler client = this.client;
            intent.toString();
            g_2 response;
            // A missing response extra is not an error by itself; the exactly-one check further
            // down decides.
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                response = null;
            } else {
                try {
                    String responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    response = g_2.h(new JSONObject(responseJson));
                } catch (JSONException jsonException) {
                    // A response extra that is not valid JSON fails with IllegalArgumentException
                    // before any token request is made.
                    throw new IllegalArgumentException("Intent contains malformed auth response", jsonException);
                }
            }
            if (response != null) {
                response.i().toString();
            }
            AuthorizationException exception;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                exception = null;
            } else {
                try {
                    String exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    u3.a_2.c(exceptionJson, "jsonStr cannot be null or empty");
                    exception = AuthorizationException.e(new JSONObject(exceptionJson));
                } catch (JSONException jsonException) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", jsonException);
                }
            }
            Objects.toString(exception);
            Objects.toString(AppUtilsKt.getRootCause(exception != null ? exception.getCause() : null));
            C4.g_2 authState = new C4.g_2(0);
            // Exactly one of response and exception may be present. Having both or neither fails
            // here, before authState is filled or a request is sent.
            u3.a_2.a("exactly one of authResponse or authError should be non-null", response != null ^ exception != null);
            u3.a_2.a("exactly one of authResponse or authException should be non-null", response != null ^ exception != null);
            if (exception != null) {
                // An exception is recorded on authState only when its a0 is 1; any other exception
                // leaves authState empty.
                if (exception.a0 == 1) {
                    authState.g = exception;
                }
            } else {
                authState.d = response;
                authState.c = null;
                authState.e = null;
                authState.a_4 = null;
                authState.g = null;
                String responseValue = response.h;
                // b takes the response's h, or falls back to the originating request's i when h is
                // null.
                authState.b = responseValue == null ? response.a.i : responseValue;
            }
            if (response != null) {
                Map additionalParams = Collections.EMPTY_MAP;
                u3.a_2.f("additionalExchangeParameters cannot be null", additionalParams);
                String code = response.d;
                // A response without a code cannot be exchanged, so this throws before any request
                // is built.
                if (code == null) {
                    throw new IllegalStateException("authorizationCode not available for exchange request");
                }
                f_2 request = response.a;
                k_2 configuration = request.a;
                String clientId = request.b;
                configuration.getClass();
                u3.a_2.c(clientId, "clientId cannot be null or empty");
                new LinkedHashMap<>();
                u3.a_2.c("authorization_code", "grantType cannot be null or empty");
                Uri redirectUri = request.h;
                if (redirectUri != null) {
                    u3.a_2.f("redirectUri must have a scheme", redirectUri.getScheme());
                }
                String codeVerifier = request.l;
                if (codeVerifier != null) {
                    m_2.a(codeVerifier);
                }
                u3.a_2.c(code, "authorization code must not be empty");
                Map checkedParams = u2.a_2.b(additionalParams, v_2.k);
                String requestValue = request.k;
                // An empty request.k is sent as null rather than as an empty string.
                String nonEmptyValue = TextUtils.isEmpty(requestValue) ? null : requestValue;
                // The scheme check above applies only to a non-null URI; a null URI is rejected
                // here, because code exchange requires one.
                if (redirectUri == null) {
                    throw new IllegalStateException("no redirect URI specified on token request for code exchange");
                }
                v_2 tokenRequest = new v_2(configuration, clientId, nonEmptyValue, "authorization_code", redirectUri, null,
                        code, null, codeVerifier, Collections.unmodifiableMap(checkedParams));
                AblConnection callback = new AblConnection(client, authState, 13, false);
                ((f2.n_2) client.service).b(tokenRequest, callback);
                // take() blocks with no timeout until the callback queues a TokenResult. An
                // interrupt surfaces as InterruptedException through sneakyThrow.
                TokenResult result = (TokenResult) ((ArrayBlockingQueue) client.getThumbnailCacheKey).take();
                Exception error = result.exception;
                if (error != null) {
                    // A failure carried in the result is rethrown as is, not wrapped.
                    throw error;
                }
                String value = result.value;
                j_2.c(value);
                return value;
            }
            // An error whose b0 is 1 becomes UserCancelledAuthException; any other error is
            // wrapped in RuntimeException.
            if (exception != null && exception.b0 == 1) {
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
