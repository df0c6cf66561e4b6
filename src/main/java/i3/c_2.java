package i3;

/**
 * app.callback.ActivityComponent under the name the SQLite helper factory builds (kind 15), as the
 * database reference it hands the open helper.
 */
public class c_2 extends app.callback.ActivityComponent {
    public c_2(int kind) {
        super(kind, null);
    }
}
