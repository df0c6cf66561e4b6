package scheduler;

import android.content.Intent;

import app.auth.OAuthRequestParams;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.connectivity.ConnectionBuilder;

/**
 * The sign-in client the components give AuthResultHandler: the connection opener and executor
 * its requests use, the authorization service built on them, and the one-element queues through
 * which the service's answers come back to the waiting thread (incoming: the code exchange's
 * result; outgoing: the configuration and registration answers createAuthIntent waits for).
 */
public final class SignInClient {
    public Object connectionBuilder;
    public Object executor;
    public Object service;
    public BlockingQueue incoming;
    public BlockingQueue outgoing;
    /** The sign-in request under way (AuthTask checks the signed-in name against its username). */
    public Object params;

    /**
     * The intent that opens the identity provider's sign-in page: reads the provider's
     * configuration from params.configUri, registers this client with it for params.redirectUri,
     * and asks for an authorization code with the user's name as login hint. Blocks until the
     * provider has answered; call it off the main thread.
     */
    public Intent createAuthIntent(OAuthRequestParams params) {
        try {
            this.params = params;
            AuthorizationService authService = (AuthorizationService) service;
            AuthorizationServiceConfiguration.fetchFromUrl(params.configUri,
                    (configuration, ex) -> outgoing.offer(configuration != null ? configuration : ex),
                    (ConnectionBuilder) connectionBuilder);
            AuthorizationServiceConfiguration configuration = (AuthorizationServiceConfiguration) answer();
            RegistrationRequest registration = new RegistrationRequest.Builder(configuration,
                    Collections.singletonList(params.redirectUri)).build();
            authService.performRegistrationRequest(registration,
                    (response, ex) -> outgoing.offer(response != null ? response : ex));
            RegistrationResponse client = (RegistrationResponse) answer();
            AuthorizationRequest.Builder request = new AuthorizationRequest.Builder(configuration, client.clientId,
                    ResponseTypeValues.CODE, params.redirectUri).setScope("openid profile");
            if (params.username != null) {
                request.setLoginHint(params.username);
            }
            return authService.getAuthorizationRequestIntent(request.build());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Object answer() throws Exception {
        Object answer = outgoing.take();
        if (answer instanceof Exception) {
            throw (Exception) answer;
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
