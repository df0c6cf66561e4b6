/*
 * Runs one step of an OpenID sign-in flow through a shared AuthResultHandler, chosen by the
 * integer variant fixed at construction. The two intent-building steps derive a discovery URI and
 * a fixed redirect URI from a server URL, pack them into OAuthRequestParams and pass them to the
 * handler's client. The other steps hand an Intent to exchangeAuthCode or dispose the client's
 * AuthorizationService.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;

import app.text.StringUtils;
import app.util.AppUtils;

import async.dispatch.UseCase;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthorizationService;

/**
 * The behaviour of compute depends on variant. 0 releases the sign-in service, 1 exchanges the auth
 * code and returns Unit, 3 returns the exchange result, 2 builds an auth intent from a node id,
 * and any other value builds one from IdpServerInfo.
 */
public final class AuthFlowAction extends UseCase {
    // Selects which step of the authorization flow this action performs.
    public final int variant;
    /**
     * Gives every branch of compute its client, file handler and exchangeAuthCode; it is set once
     * in the constructor.
     */
    public final AuthResultHandler manager;

    public AuthFlowAction(AuthResultHandler authResultHandler, int variant) {
        this.variant = variant;
        // Every variant, including 0 through default, requires a non-null manager.
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(authResultHandler, "manager");
                this.manager = authResultHandler;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(authResultHandler, "manager");
                this.manager = authResultHandler;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(authResultHandler, "manager");
                this.manager = authResultHandler;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(authResultHandler, "manager");
                this.manager = authResultHandler;
                return;
            default:
                Intrinsics.checkNotNullParameter(authResultHandler, "manager");
                this.manager = authResultHandler;
                return;
        }
    }

    @Override // async.dispatch.UseCase
    public final Object compute(Object obj) {
        String baseUrl;
        int variant = this.variant;
        if (variant == 0) {
            // The argument is only null-checked; this step reads no data from it.
            Intrinsics.checkNotNullParameter(obj, "parameters");
            ((AuthorizationService) this.manager.client.service).dispose();
            return Unit.INSTANCE;
        } else if (variant == 1) {
            Intent intent = (Intent) obj;
            Intrinsics.checkNotNullParameter(intent, "parameters");
            // The exchange result is dropped and Unit returned; variant 3 makes the same call but
            // returns its result.
            this.manager.exchangeAuthCode(intent);
            return Unit.INSTANCE;
        } else if (variant == 2) {
            // A null argument fails at longValue; any Number, such as Integer 7, is widened to 7L.
            long nodeId = ((Number) obj).longValue();
            AuthResultHandler authResultHandler = this.manager;
            JavaFileHandler javaFileHandler = authResultHandler.javaFileHandler;
            Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
            String serverInfoAddressForNode = javaFileHandler.getServerInfoAddressForNode(nodeId);
            String serverInfoUsernameForNode = javaFileHandler.getServerInfoUsernameForNode(nodeId);
            Intrinsics.checkNotNullParameter(serverInfoAddressForNode, "input");
            String httpsAddress = "https://".concat(AppUtils.stripHttpScheme(serverInfoAddressForNode));
            Intrinsics.checkNotNullParameter(httpsAddress, "<set-?>");
            int fcIndex = StringUtils.indexOf$default(httpsAddress, "/fc", 0, false, 6);
            if (fcIndex > 0) {
                baseUrl = httpsAddress.substring(0, fcIndex);
                Intrinsics.checkNotNullExpressionValue(baseUrl, "substring(...)");
            } else {
                baseUrl = httpsAddress;
            }
            Uri configurationUri = Uri.parse(baseUrl).buildUpon().appendEncodedPath(".well-known/openid-configuration").build();
            // Both intent-building branches use this same redirect URI.
            Uri redirectUri = Uri.parse("com.example.app:/oauth2callback");
            Intrinsics.checkNotNull(configurationUri);
            Intrinsics.checkNotNull(redirectUri);
            // The untrimmed node address is passed alongside the trimmed base URL.
            return authResultHandler.client.createAuthIntent(new OAuthRequestParams(baseUrl, serverInfoAddressForNode, configurationUri, redirectUri, serverInfoUsernameForNode));
        } else if (variant == 3) {
            Intent intent2 = (Intent) obj;
            Intrinsics.checkNotNullParameter(intent2, "parameters");
            // The handler's return value passes through unchanged as this action's result.
            return this.manager.exchangeAuthCode(intent2);
        } else {
            IdpServerInfo idpServerInfo = (IdpServerInfo) obj;
            Intrinsics.checkNotNullParameter(idpServerInfo, "info");
            AuthResultHandler authResultHandler2 = this.manager;
            authResultHandler2.getClass();
            idpServerInfo.toString();
            // Unlike variant 2, baseServerUrl is used as given, with no https forcing or "/fc"
            // trimming.
            String baseServerUrl = idpServerInfo.baseServerUrl;
            Uri configurationUri2 = Uri.parse(baseServerUrl).buildUpon().appendEncodedPath(".well-known/openid-configuration").build();
            Uri redirectUri2 = Uri.parse("com.example.app:/oauth2callback");
            Intrinsics.checkNotNull(configurationUri2);
            Intrinsics.checkNotNull(redirectUri2);
            // The arguments follow the same order as in variant 2: base URL, raw address,
            // discovery URI, redirect URI, username.
            OAuthRequestParams oAuthRequestParams = new OAuthRequestParams(baseServerUrl, idpServerInfo.serverAddress, configurationUri2, redirectUri2, idpServerInfo.username);
            Intent createAuthIntent = authResultHandler2.client.createAuthIntent(oAuthRequestParams);
            createAuthIntent.toString();
            return createAuthIntent;
        }
    }
}
