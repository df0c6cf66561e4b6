package app.auth;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.common.ValueTriple;
import app.policy.PolicyCache;
import app.server.ServerValidationInfo;

import async.dispatch.UseCase;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLException;

import kotlin.collections.CollectionsKt;
import app.net.errors.ErrorHandler;
import app.net.errors.IgnoredServerStore;
import app.net.errors.NetworkErrorMapper;
import app.server.ServerAddressResolver;

import auth.AuthMethod;

import com.elrano.mobilecho.abl.domain.login.servervalidation.InvalidUrlException;
import com.elrano.mobilecho.abl.domain.login.servervalidation.UntrustedCertificateException;

/**
 * The app's policy provider as the view-model component builds it: over the managed configuration
 * for the start screen's policy view model, over the file handler as the mapper of the
 * re-authentication view model, and over a connection opener and its error mapper (a
 * ValueTriple of two) as the server-name check of the sign-in view model.
 */
public final class AuthWrapper implements AuthMapper, ServerNameAction {
    public final Object source;

    public AuthWrapper(PolicyCache source) {
        this.source = source;
    }

    public AuthWrapper(JavaFileHandler fileHandler) {
        this.source = fileHandler;
    }

    public AuthWrapper(ValueTriple connections) {
        this.source = connections;
    }

    @Override
    public void updateAuthType(UpdateAuthTypeParams params) {
        ((JavaFileHandler) source).updateAuthenticationMethodForNode(AuthMethod.ABLAuthenticationToken, params.nodeId);
    }

    @Override
    public void execute(Object serverName, MutableLiveData result) {
        new UseCase() {
            @Override
            public Object compute(Object input) {
                try {
                    return AuthWrapper.this.validate((String) input);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }.execute(serverName, result);
    }

    /**
     * The server a name stands for: "host[:port]" with or without "https://" gives the base URL
     * "https://host[:port]" and the core's address "host:port" (443 when none is given). The server
     * takes token (OpenID) sign-in when it publishes its OpenID configuration under the base URL,
     * where the sign-in flow looks for it; a server that answers otherwise takes credentials.
     */
    public ServerValidationInfo validate(String serverName) throws IOException {
        String name = serverName.trim();
        if (name.regionMatches(true, 0, "https://", 0, 8)) {
            name = name.substring(8);
        } else if (name.regionMatches(true, 0, "http://", 0, 7)) {
            name = name.substring(7);
        }
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        Uri base = Uri.parse("https://" + name);
        String host = base.getHost();
        if (host == null || host.isEmpty()) {
            throw new InvalidUrlException("Not a server address: " + serverName);
        }
        int port = base.getPort() > 0 ? base.getPort() : 443;
        String baseUrl = "https://" + base.getEncodedAuthority();
        ErrorHandler opener = (ErrorHandler) ((ValueTriple) source).first;
        // A certificate the device doesn't trust is taken once the user accepted it for this name
        // (ServerCertificateDialog); until then the user is asked.
        boolean accepted = CollectionsKt.contains(ServerAddressResolver.trustedServers, serverName)
                || CollectionsKt.contains(IgnoredServerStore.ignoredServers, serverName);
        HttpURLConnection connection = opener.open(Uri.parse(baseUrl).buildUpon().appendEncodedPath(".well-known/openid-configuration").build(), accepted);
        try {
            // Any answer means the server is there; only a published configuration offers tokens.
            boolean allowsTokens = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            return new ServerValidationInfo(baseUrl, host + ":" + port, allowsTokens);
        } catch (SSLException e) {
            if (NetworkErrorMapper.Companion.isCertificateError(e)) throw new UntrustedCertificateException();
            throw e;
        } finally {
            connection.disconnect();
        }
    }
}
