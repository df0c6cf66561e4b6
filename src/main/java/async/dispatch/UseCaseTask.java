/*
 * A Function0 run on a dispatcher thread, where each kind returns its result through a different
 * channel. Kind 0 posts an Outcome to LiveData, and kind 1 puts an IntentResult into the flow's
 * blocking queue. The autofill path appends to the queue's pending list and may start processing
 * it. Every branch returns Unit, and any Throwable leaves invoke unchanged through sneakyThrow.
 */
package async.dispatch;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.common.AppUtils;

import app.auth.IntentResult;

import app.auth.OAuthRequestParams;

import atn.AutofillFieldType;

import oauth.OAuthFlow;

import autofill.AutofillRequest;

import autofill.AutofillRequestQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Runs one of three jobs chosen by kind. 0 runs a UseCase and reports into the callback. 1 builds
 * an authorization intent (through AppAuth's AuthorizationService). Any other value queues an autofill request. The meaning of target,
 * input and callback changes with kind.
 */
public final class UseCaseTask implements Function0 {
    /**
     * Selects the branch in invoke and fixes how target, input and callback are cast; a mismatched
     * type throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object input;
    public final Object callback;

    public UseCaseTask(Object target, Object input, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            final Unit kotlinUnit = Unit.INSTANCE;

            switch (kind) {
                case 0: {
                    final UseCase useCase = (UseCase) this.target;
                    final MutableLiveData task = (MutableLiveData) this.callback;
                    try {
                        // compute runs on this thread, and postValue hands the outcome to the main
                        // thread. Any Exception, InterruptedException included, becomes an
                        // ErrorOutcome instead of propagating.
                        final Object result = useCase.compute(this.input);
                        task.postValue(new SuccessOutcome(result));
                    } catch (Exception e) {
                        useCase.getClass();
                        e.toString();
                        Objects.toString(AppUtils.getRootCause(e.getCause()));
                        task.postValue(new ErrorOutcome(e));
                    }
                    return kotlinUnit;
                }
                case 1: {
                    final AuthorizationServiceConfiguration configuration = (AuthorizationServiceConfiguration) this.target;
                    final OAuthFlow flow = (OAuthFlow) this.input;
                    // With a configuration the branch builds an authorization intent; without one
                    // it reports callback's AuthorizationException, which may itself be null.
                    if (configuration != null) {
                        final var value = (OAuthRequestParams) flow.params;
                        if (value == null) {
                            // flow.params must be set before this runs; otherwise this throws
                            // UninitializedPropertyAccessException naming params.
                            Intrinsics.throwUninitializedPropertyAccessException("params");
                            throw null;
                        }
                        // A code request with the login prompt and the openid and offline_access
                        // scopes; the library adds a fresh state and nonce and the PKCE verifier
                        // and its S256 challenge, opens it in a custom tab of the best browser it
                        // finds and wraps that for AuthorizationManagementActivity.
                        final AuthorizationRequest authRequest = new AuthorizationRequest.Builder(configuration,
                                "YOUR_OAUTH_CLIENT_ID", "code", value.redirectUri)
                                .setPrompt("login")
                                .setScope("openid offline_access")
                                .build();
                        // put blocks while flow.results is full, so this thread waits until a
                        // consumer takes a result.
                        final Intent authIntent = ((AuthorizationService) flow.authService).getAuthorizationRequestIntent(authRequest);
                        ((ArrayBlockingQueue) flow.results).put(new IntentResult(authIntent, null, 2));
                    } else {
                        // Reached only without a configuration, so the IntentResult carries no
                        // intent.
                        final var session = (AuthorizationException) this.callback;
                        Objects.toString(session);
                        Objects.toString(session != null ? session.getCause() : null);
                        ((ArrayBlockingQueue) flow.results).put(new IntentResult(null, session, 1));
                    }
                    return kotlinUnit;
                }
                default: {
                    final var requestQueue = (AutofillRequestQueue) this.target;
                    ArrayList pending = requestQueue.pendingRequests;
                    // Dropping events that were already handled first keeps the list from growing
                    // with delivered requests.
                    CollectionsKt.removeAll(pending, (Function1<Event, Boolean>) event -> event.handled);
                    pending.add(new Event(new AutofillRequest((AutofillFieldType) this.input, (Bundle) this.callback)));
                    // processNext runs only when the new request is the sole pending one. For
                    // example, [handled A, unhandled B] prunes to [B], and adding C gives size 2,
                    // so C waits behind B.
                    if (pending.size() == 1) {
                        requestQueue.processNext();
                    }
                    return kotlinUnit;
                }
            }
        } catch (Throwable thr) {
            // Rethrows checked exceptions, such as InterruptedException from put, without wrapping
            // them, since invoke cannot declare them.
            throw sneakyThrow(thr);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the original Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
