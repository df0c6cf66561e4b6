package oauth;

/**
 * One sign-in through the identity provider: params are its request parameters
 * (app.auth.OAuthRequestParams), authService the AppAuth AuthorizationService that builds the
 * browser intent, and results the one-element queue through which the intent and then the outcome
 * reach the thread that waits for them.
 */
public final class OAuthFlow {
    public Object params;
    public Object authService;
    public Object results;
}
