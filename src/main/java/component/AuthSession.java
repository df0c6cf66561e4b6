package component;

/**
 * The session holder the application component hands out (AppComponent.createSession): the OAuth
 * store service and the file handler the auth code reads.
 */
public class AuthSession {
    public final Object authService;
    public final Object fileHandler;

    public AuthSession(Object authService, Object fileHandler) {
        this.authService = authService;
        this.fileHandler = fileHandler;
    }
}
