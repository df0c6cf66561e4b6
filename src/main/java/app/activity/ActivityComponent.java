package app.activity;

/** component.ActivityComponent under the name AppComponent.createSession builds. */
public final class ActivityComponent extends sessions.AppSession {
    public ActivityComponent(Object authService, Object fileHandler) {
        super(authService, fileHandler);
    }
}
