package async.dispatch;

import H6.Unit;

import I6.r_2;

import L2.u0_2;

import app.common.AppUtils;

import app.auth2.IntentResult;

import app.auth2.OAuthRequestParams;

import atn.AutofillFieldType;

import authflow.ThumbnailScheduler;

import autofill.AutofillRequest;

import autofill.AutofillRequestQueue;

import kotlin.jvm.functions.Function0;

import W6.Intrinsics;

import androidx.lifecycle.D_2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;

/**
 * Runs one of three jobs chosen by kind. 0 runs a UseCase and reports into the callback. 1 builds
 * an authorization intent. Any other value queues an autofill request. The meaning of target,
 * input and callback changes with kind.
 */
public final class UseCaseTask implements Function0 {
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
            final Unit kotlinUnit = Unit.a;

            switch (kind) {
                case 0: {
                    final UseCase useCase = (UseCase) this.target;
                    final D_2 task = (D_2) this.callback;
                    // Any exception from compute becomes an ErrorOutcome, so it never escapes the
                    // background thread.
                    try {
                        final Object result = useCase.compute(this.input);
                        task.k(new ComponentHolder(result));
                    } catch (Exception e) {
                        useCase.getClass();
                        e.toString();
                        Objects.toString(AppUtils.getRootCause(e.getCause()));
                        task.k(new ErrorOutcome(e));
                    }
                    return kotlinUnit;
                }
                case 1: {
                    final var client$agentDetail = (y7.k_2) this.target;
                    final ThumbnailScheduler schedule4t = (ThumbnailScheduler) this.input;
                    // A null target means setup failed. callback then holds the
                    // AuthorizationException, possibly null, and a result tagged 1 with no intent
                    // is queued instead of 2.
                    if (client$agentDetail != null) {
                        // Builds the authorization request and queues the intent that launches it
                        client$agentDetail.b().toString();
                        final var value = (OAuthRequestParams) schedule4t.params;
                        // Without params the task stops here, and nothing is queued.
                        if (value == null) {
                            Intrinsics.k("params");
                            throw null;
                        }
                        final HashMap additionalParameters = new HashMap<>();
                        u3.a_2.c("YOUR_OAUTH_CLIENT_ID", "client ID cannot be null or empty");
                        u3.a_2.c("code", "expected response type cannot be null or empty");
                        final Uri redirectUri = value.redirectUri;

                        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING. 16 random bytes encode to 22
                        // characters with no '=' padding.
                        SecureRandom stateRandom = new SecureRandom();
                        byte[] stateBytes = new byte[16];
                        stateRandom.nextBytes(stateBytes);
                        final String state2 = Base64.encodeToString(stateBytes, 11);
                        if (state2 != null) {
                            u3.a_2.c(state2, "state cannot be empty if defined");
                        }

                        // A second, independent 16-byte value, also 22 characters.
                        SecureRandom nonceRandom = new SecureRandom();
                        byte[] nonceBytes = new byte[16];
                        nonceRandom.nextBytes(nonceBytes);
                        final String nonce2 = Base64.encodeToString(nonceBytes, 11);
                        if (nonce2 != null) {
                            u3.a_2.c(nonce2, "nonce cannot be empty if defined");
                        }

                        final Pattern codeVerifierPattern = y7.m_2.a;
                        SecureRandom verifierRandom = new SecureRandom();
                        // 64 random bytes encode to an 86-character code verifier.
                        byte[] verifierBytes = new byte[64];
                        verifierRandom.nextBytes(verifierBytes);
                        String codeVerifier = Base64.encodeToString(verifierBytes, 11);
                        String codeChallenge;
                        String codeChallengeMethod;
                        if (codeVerifier != null) {
                            y7.m_2.a(codeVerifier);
                            try {
                                // The challenge is the same Base64 form of the SHA-256 digest of
                                // the verifier bytes. 32 digest bytes give 43 characters.
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                digest.update(codeVerifier.getBytes("ISO_8859_1"));
                                codeChallenge = Base64.encodeToString(digest.digest(), 11);
                            } catch (NoSuchAlgorithmException e) {
                                B7.a_2.b().c(5, null, "SHA-256 is not supported on this device! Using plain challenge",
                                        new Object[]{e});
                                // Without SHA-256 the verifier itself is sent as the challenge.
                                codeChallenge = codeVerifier;
                            } catch (UnsupportedEncodingException e) {
                                B7.a_2.b().c(6, null, "ISO-8859-1 encoding not supported on this device!",
                                        new Object[]{e});
                                // Encoding failure aborts the whole task through the outer
                                // rethrow.
                                throw new IllegalStateException("ISO-8859-1 encoding not supported", e);
                            }
                            // The method comes from a second SHA-256 lookup. It is S256 exactly
                            // when the hashed challenge was used and plain otherwise, as long as
                            // both lookups agree.
                            codeChallengeMethod = "plain";
                            try {
                                MessageDigest.getInstance("SHA-256");
                                codeChallengeMethod = "S256";
                            } catch (NoSuchAlgorithmException e) {
                            }
                        } else {
                            codeVerifier = null;
                            codeChallenge = null;
                            codeChallengeMethod = null;
                        }

                        var promptValue = "login";
                        u3.a_2.c(promptValue, "prompt must be null or non-empty");
                        final var tmpOut = "openid offline_access";
                        String tmpOut3;
                        // Splits on runs of spaces, so "openid offline_access" becomes the list
                        // [openid, offline_access].
                        if (TextUtils.isEmpty(tmpOut)) {
                            tmpOut3 = null;
                        } else {
                            final String[] scopes = tmpOut.split(" +");
                            tmpOut3 = u3.a_2.n(Arrays.asList(scopes == null ? new String[0] : scopes));
                        }

                        final var authRequest = new y7.f_2(client$agentDetail, "YOUR_OAUTH_CLIENT_ID", "code",
                                redirectUri, null, null, promptValue, null, tmpOut3, state2, null, codeVerifier,
                                codeChallenge, codeChallengeMethod, null, null, null,
                                Collections.unmodifiableMap(new HashMap<>(additionalParameters)));

                        final var authBuilder = (f2.n_2) schedule4t.authService;
                        // A disposed service refuses to build the intent. The same check repeats
                        // before the browser is read.
                        if (authBuilder.a) {
                            throw new IllegalStateException("Service has been disposed and rendered inoperable");
                        }
                        final var tabManager = (C3.a_2) authBuilder.d;
                        final CountDownLatch clientLatch = (CountDownLatch) tabManager.c0;
                        try {
                            // Waits at most one second for the browser connection. On timeout it
                            // continues with whatever client is present, possibly none. On
                            // interrupt, counting down releases other waiters on the same latch.
                            clientLatch.await(1L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            B7.a_2.b().c(4, null, "Interrupted while waiting for browser connection", new Object[0]);
                            clientLatch.countDown();
                        }
                        final var tabsClient = (r.b_2) ((AtomicReference) tabManager.b0).get();
                        com.google.firebase.crashlytics.internal.common.k_2 tabSession;
                        // With no client, or a failed session, the intent carries no package from
                        // a session.
                        if (tabsClient != null) {
                            r.a_2 tabCallback = new r.a_2();
                            tabCallback.attachInterface(tabCallback, "android.support.customtabs.ICustomTabsCallback");
                            new Handler(Looper.getMainLooper());
                            b.c_2 tabsService = tabsClient.a;
                            newSession:
                            {
                                try {
                                    if (!((b.a_2) tabsService).e(tabCallback)) {
                                        tabSession = null;
                                        break newSession;
                                    }
                                } catch (RemoteException e) {
                                    tabSession = null;
                                    break newSession;
                                }
                                tabSession = new com.google.firebase.crashlytics.internal.common.k_2(tabsService,
                                        tabCallback, tabsClient.b);
                            }
                            if (tabSession == null) {
                                B7.a_2.b().c(5, null,
                                        "Failed to create custom tabs session through custom tabs client",
                                        new Object[0]);
                                tabSession = null;
                            }
                        } else {
                            tabSession = null;
                        }

                        Intent intent = new Intent("android.intent.action.VIEW");
                        if (tabSession != null) {
                            intent.setPackage(((ComponentName) tabSession.c0).getPackageName());
                            r.a_2 sessionCallback = (r.a_2) tabSession.b0;
                            Bundle bundle = new Bundle();
                            bundle.putBinder("android.support.customtabs.extra.SESSION", sessionCallback);
                            intent.putExtras(bundle);
                        }
                        // The session extra is always present, null when there is no session, so
                        // the browser treats the intent as a custom tab.
                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            Bundle bundle = new Bundle();
                            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(bundle);
                        }
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.putExtras(new Bundle());
                        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                        if (authBuilder.a) {
                            throw new IllegalStateException("Service has been disposed and rendered inoperable");
                        }
                        final var browser = (z7.a_2) authBuilder.e;
                        if (browser == null) {
                            throw new ActivityNotFoundException();
                        }
                        Uri.Builder uriBuilder = authRequest.a.a.buildUpon()
                                .appendQueryParameter("redirect_uri", authRequest.h.toString())
                                .appendQueryParameter("client_id", authRequest.b)
                                .appendQueryParameter("response_type", authRequest.g);
                        u0_2.a(uriBuilder, "display", authRequest.c);
                        u0_2.a(uriBuilder, "login_hint", authRequest.d);
                        u0_2.a(uriBuilder, "prompt", authRequest.e);
                        u0_2.a(uriBuilder, "ui_locales", authRequest.f);
                        u0_2.a(uriBuilder, "state", authRequest.j);
                        u0_2.a(uriBuilder, "nonce", authRequest.k);
                        u0_2.a(uriBuilder, "scope", authRequest.i);
                        u0_2.a(uriBuilder, "response_mode", authRequest.o);
                        if (authRequest.l != null) {
                            uriBuilder.appendQueryParameter("code_challenge", authRequest.m)
                                    .appendQueryParameter("code_challenge_method", authRequest.n);
                        }
                        u0_2.a(uriBuilder, "claims", authRequest.p);
                        u0_2.a(uriBuilder, "claims_locales", authRequest.q);
                        for (Map.Entry entry : (Set<Map.Entry>) authRequest.r.entrySet()) {
                            uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                        }
                        Uri authUri = uriBuilder.build();
                        Boolean useCustomTab = browser.d;
                        // If the browser does not use custom tabs, a fresh VIEW intent drops every
                        // custom-tab extra. A null flag throws on unboxing.
                        if (!useCustomTab) {
                            intent = new Intent("android.intent.action.VIEW");
                        }
                        intent.setPackage(browser.a);
                        intent.setData(authUri);
                        B7.a_2.a("Using %s as browser for auth, custom tab = %s", intent.getPackage(),
                                useCustomTab.toString());
                        final Context context = (Context) authBuilder.b;
                        int managementState = AuthorizationManagementActivity.t1;
                        // The browser intent is wrapped for AuthorizationManagementActivity, with
                        // completion and cancel intents left null. The later put on results blocks
                        // while that queue is full.
                        Intent authIntent = new Intent(context, AuthorizationManagementActivity.class);
                        authIntent.putExtra("authIntent", intent);
                        authIntent.putExtra("authRequest", authRequest.a());
                        authIntent.putExtra("authRequestType", "authorization");
                        authIntent.putExtra("completeIntent", (Parcelable) null);
                        authIntent.putExtra("cancelIntent", (Parcelable) null);
                        ((ArrayBlockingQueue) schedule4t.results).put(new IntentResult(authIntent, null, 2));
                    } else {
                        final var session = (AuthorizationException) this.callback;
                        Objects.toString(session);
                        Objects.toString(session != null ? session.getCause() : null);
                        ((ArrayBlockingQueue) schedule4t.results).put(new IntentResult(null, session, 1));
                    }
                    return kotlinUnit;
                }
                default: {
                    final var requestQueue = (AutofillRequestQueue) this.target;
                    ArrayList pending = requestQueue.pendingRequests;
                    r_2.O(pending, new B4.m_2(10));
                    pending.add(new Event(new AutofillRequest((AutofillFieldType) this.input, (Bundle) this.callback)));
                    // Processing starts only when the list goes from empty to one entry. Otherwise
                    // the new request waits in the list.
                    if (pending.size() == 1) {
                        requestQueue.processNext();
                    }
                    return kotlinUnit;
                }
            }
        } catch (Throwable thr) {
            // Rethrows the original Throwable unchanged, checked or not, with no wrapping.
            throw sneakyThrow(thr);
        }
    }

    /**
     * Type erasure makes the cast a no-op, so checked exceptions pass without being declared. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
