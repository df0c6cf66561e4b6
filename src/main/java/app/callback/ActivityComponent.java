package app.callback;

/**
 * A small holder of one captured object, tagged by kind. Kind 9 is Hilt's component supplier of
 * the application: it captures the Application, and app.hilt.FragmentComponentManager builds the
 * application's component from it.
 */
public class ActivityComponent {
    public final int kind;
    public final Object captured;

    public ActivityComponent(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
