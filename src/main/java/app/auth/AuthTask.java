/*
 * Runs the background step that follows a token exchange, with this.operation choosing the branch
 * and deciding how callback and state are cast. Operation 0 treats callback as an AblConnection
 * and state as a SignInClient: it updates the connection's AuthState, reads the id token, decodes
 * the JWT payload's name, checks it against the flow's expected username, and then saves
 * credentials or reports a mismatch through the flow's queue. Any other operation treats callback
 * as an AuthCallbackListener and state as an AuthService: it saves credentials for the node found
 * by listener.startTime and puts a ResultCode on AuthService.results. Both branches return Unit,
 * and errors are reported by putting results on queues.
 */
package app.auth;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

import com.elrano.mobilecho.abl.core.CredentialsManager;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.domain.login.idp.oauth.NoMatchingUsernameException;

import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONObject;

import net.openid.appauth.AuthorizationService.TokenResponseCallback;

import connection.AblConnection;
import scheduler.SignInClient;
import component.AuthSession;

/**
 * Background work run after a token exchange. Operation 0 serves the OAuth login flow, and any
 * other value serves AuthCallbackListener, which passes 1. Results are reported through blocking
 * queues.
 */
public final class AuthTask implements Function0 {

    /**
     * Selects the branch in invoke. If the value does not match the runtime types of callback and
     * state, the casts there throw ClassCastException.
     */
    public final int operation;
    public final TokenResponse tokenResponse;
    public final TokenResponseCallback callback;
    public final AuthorizationException exception;
    /**
     * A SignInClient for operation 0 and an AuthService otherwise. It is kept as Object because
     * its type depends on operation.
     */
    public final Object state;

    /**
     * Arguments are stored without checks. A null tokenResponse is valid and selects each branch's
     * error path.
     */
    public AuthTask(TokenResponse tokenResponse,
                    TokenResponseCallback callback,
                    AuthorizationException exception,
                    Object state,
                    int operation) {
        this.operation = operation;
        this.tokenResponse = tokenResponse;
        this.callback = callback;
        this.exception = exception;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        try {
            // Function0 must return a value, so both branches return Unit.INSTANCE once their
            // result has been queued.
            Unit unit = Unit.INSTANCE;
            Object state = this.state;
            AuthorizationException authorizationException = this.exception;
            TokenResponseCallback authCallback = this.callback;
            TokenResponse tokenResponse = this.tokenResponse;
            switch (this.operation) {
                case 0: {
                    // put on this queue blocks until there is room.
                    ArrayBlockingQueue results = (ArrayBlockingQueue) ((SignInClient) state).incoming;
                    // A non-null response is merged into the AuthState before anything is read. A
                    // null response skips straight to the error report.
                    if (tokenResponse != null) {
                        AblConnection connection = (AblConnection) authCallback;
                        ((AuthState) connection.authState).update(tokenResponse, authorizationException);
                        AuthState authState = (AuthState) connection.authState;
                        String idToken;
                        // The id token comes from the latest token response and falls back to the
                        // stored token info. It is null whenever the auth state holds an error.
                        if (authState.getAuthorizationException() == null) {
                            TokenResponse lastResponse = authState.getLastTokenResponse();
                            if (lastResponse == null || (idToken = lastResponse.idToken) == null) {
                                AuthorizationResponse tokenInfo = authState.getLastAuthorizationResponse();
                                if (tokenInfo != null) {
                                    idToken = tokenInfo.idToken;
                                } else {
                                    idToken = null;
                                }
                            }
                        } else {
                            idToken = null;
                        }
                        if (idToken != null) {
                            CharSequence token;
                            // Repeats the id token lookup. Nothing changes between the two
                            // lookups, so token matches idToken and the checkNotNull below always
                            // passes.
                            if (authState.getAuthorizationException() == null) {
                                TokenResponse lastResponse = authState.getLastTokenResponse();
                                if (lastResponse == null || (token = lastResponse.idToken) == null) {
                                    AuthorizationResponse tokenInfo = authState.getLastAuthorizationResponse();
                                    if (tokenInfo == null) {
                                        token = null;
                                    } else {
                                        token = tokenInfo.idToken;
                                    }
                                }
                            } else {
                                token = null;
                            }
                            Intrinsics.checkNotNull(token);
                            // Splits on literal dots. "a.b.c" gives [a, b, c], and a token without
                            // dots gives one element.
                            Pattern pattern = Pattern.compile("\\.");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            Matcher matcher = pattern.matcher(token);
                            List parts;
                            if (!matcher.find()) {
                                // A token with no dot becomes a single segment, so segments[1]
                                // below throws ArrayIndexOutOfBoundsException.
                                parts = AppUtils.singletonListOf(token.toString());
                            } else {
                                ArrayList pieces = new ArrayList(10);
                                int start = 0;
                                do {
                                    pieces.add(token.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                pieces.add(token.subSequence(start, token.length()).toString());
                                parts = pieces;
                            }
                            // Drop trailing empty segments.
                            Collection collection;
                            // Drops trailing empty segments. For [a, b, ""], nextIndex after
                            // previous() is 1, so 2 elements are kept. An all-empty list gives an
                            // empty result.
                            trimmed: {
                                if (!parts.isEmpty()) {
                                    ListIterator iterator = parts.listIterator(parts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            // After previous(), nextIndex() is the index of the
                                            // element just returned. Taking that index plus one
                                            // keeps everything up to and including the last
                                            // non-empty segment.
                                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                            break trimmed;
                                        }
                                    }
                                }
                                collection = CollectionsKt.emptyList();
                            }
                            String[] segments = (String[]) collection.toArray(new String[0]);
                            // At least two segments are required, since fewer makes segments[1]
                            // throw. Flag 8 is Base64.URL_SAFE.
                            byte[] header = Base64.decode(segments[0], 8);
                            Intrinsics.checkNotNull(header);
                            Charset charset = Charsets.UTF_8;
                            // The header bytes are decoded as UTF-8. A segment that is not valid
                            // URL-safe Base64 makes decode throw IllegalArgumentException.
                            String headerJson = new String(header, charset);
                            // The header is parsed only so that malformed JSON fails here with
                            // JSONException.
                            new JSONObject(headerJson);
                            byte[] payload = Base64.decode(segments[1], 8);
                            Intrinsics.checkNotNull(payload);
                            String payloadJson = new String(payload, charset);
                            // getString throws JSONException when the payload has no name entry.
                            String name = new JSONObject(payloadJson).getString("name");
                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            // Success and mismatch results go to the incoming queue of
                            // connection.flow, while the missing-token and no-response results
                            // below go to the incoming queue of state.
                            SignInClient flow = (SignInClient) connection.flow;
                            OAuthRequestParams params = (OAuthRequestParams) flow.params;
                            // A null params throws UninitializedPropertyAccessException, so
                            // nothing is compared or saved before params has been set.
                            if (params == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("params");
                                throw null;
                            }
                            ArrayBlockingQueue flowResults = (ArrayBlockingQueue) flow.incoming;
                            String username = params.username;
                            // A null expected username accepts any name. Otherwise a mismatch is
                            // reported and no credentials are saved.
                            if (username != null && !name.equals(username)) {
                                // The mismatch result carries the name found in the token together
                                // with the exception that holds the expected username.
                                NoMatchingUsernameException mismatch = new NoMatchingUsernameException(username);
                                flowResults.put(new CodeExchangeResult(name, mismatch));
                            } else {
                                OAuthRequestParams currentParams = (OAuthRequestParams) flow.params;
                                if (currentParams == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("params");
                                    throw null;
                                }
                                String serverAddress = currentParams.serverAddress;
                                // The whole AuthState, updated above, is serialized to JSON and
                                // saved as a char array.
                                String serialized = authState.jsonSerializeString();
                                Intrinsics.checkNotNullExpressionValue(serialized, "jsonSerializeString(...)");
                                char[] chars = serialized.toCharArray();
                                Intrinsics.checkNotNullExpressionValue(chars, "toCharArray(...)");
                                // Credentials are stored under the server address and the name
                                // taken from the token.
                                CredentialsManager.saveCredentialsAndErase(serverAddress, name, chars);
                                // Sent only after the save returns, so a failing save throws
                                // instead of reporting success.
                                flowResults.put(new CodeExchangeResult(null, name, 1));
                            }
                        } else {
                            Exception missing = new Exception("Missing IdToken");
                            // Reached when the updated AuthState holds an authorization exception
                            // or has no id token in either response.
                            results.put(new CodeExchangeResult(missing, null, 2));
                        }
                    } else {
                        Objects.toString(app.common.AppUtils.getRootCause(authorizationException != null ? authorizationException.getCause() : null));
                        // Without a token response, the exception is reported as it is, which may
                        // be null.
                        results.put(new CodeExchangeResult(authorizationException, null, 2));
                    }
                    return unit;
                }
                default: {
                    // The listener holds the AuthState and startTime, and the service supplies the
                    // session's file handler and the one-slot results queue.
                    AuthCallbackListener listener = (AuthCallbackListener) authCallback;
                    AuthService authService = (AuthService) state;
                    if (tokenResponse != null) {
                        ((AuthState) listener.authState).update(tokenResponse, authorizationException);
                        AuthSession session = authService.session;
                        AuthState authState = (AuthState) listener.authState;
                        JavaFileHandler fileHandler = (JavaFileHandler) session.fileHandler;
                        long startTime = listener.startTime;
                        // The server address and username are looked up by listener.startTime, and
                        // both must be non-null.
                        String username = fileHandler.getServerInfoUsernameForNode(startTime);
                        String serverName = fileHandler.getServerInfoAddressForNode(startTime);
                        String serialized = authState.jsonSerializeString();
                        Intrinsics.checkNotNullExpressionValue(serialized, "jsonSerializeString(...)");
                        // Both checks run before the save, so a node without a stored username or
                        // address throws and nothing is stored.
                        Intrinsics.checkNotNullParameter(username, "username");
                        Intrinsics.checkNotNullParameter(serverName, "serverName");
                        char[] chars = serialized.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(chars, "toCharArray(...)");
                        CredentialsManager.saveCredentialsAndErase(serverName, username, chars);
                        // The results queue holds one entry, so this put blocks until any earlier
                        // result has been taken.
                        authService.results.put(ResultCode.SUCCESS);
                    } else {
                        // With no token response, the outcome depends only on the exception's
                        // error code.
                        if (authorizationException != null) {
                            // Only an access_denied error requests re-authentication. Any other
                            // error, or none, reports FAIL.
                            if (Intrinsics.areEqual(authorizationException.error, "access_denied")) {
                                authService.results.put(ResultCode.USER_REAUTH_REQUEST);
                                return unit;
                            }
                        }
                        // Also reached when both tokenResponse and the exception are null.
                        authService.results.put(ResultCode.FAIL);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from put and JSON parsing, propagates
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the queue and JSON calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
