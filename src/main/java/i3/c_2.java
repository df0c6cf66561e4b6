package i3;

/**
 * The merged holder class under the name the Hilt activities and the SQLite helper factory use
 * (app.callback.ActivityComponent tagged by kind): b0 is the held value. As Hilt's
 * SavedStateHandleHolder it holds the activity's view-model creation extras; l() (isInvalid) is
 * true while none are held, and the activity then hands its own in onCreate.
 */
public class c_2 extends app.callback.ActivityComponent {
    public Object b0;

    public c_2(int kind) {
        super(kind, null);
    }

    public boolean l() {
        return b0 == null;
    }
}
