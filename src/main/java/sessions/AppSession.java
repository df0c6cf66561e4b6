package sessions;

/** component.ActivityComponent under the name ServiceFactory keeps a session by. */
public class AppSession extends component.ActivityComponent {
    public AppSession(Object authService, Object fileHandler) {
        super(authService, fileHandler);
    }
}
