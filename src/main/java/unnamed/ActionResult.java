/*
 * Holds the outcome of a UI command: whether it was dispatched, an integer status code and a
 * Bundle of extras, with static factories for the common cases.
 */
package unnamed;

import android.os.Bundle;

public final class ActionResult {
    public int code = 0;
    public final boolean dispatched;
    public Bundle extras = new Bundle();

    /**
     * A null extras argument keeps the fresh empty Bundle, so extras is non-null right after
     * construction.
     */
    public ActionResult(boolean dispatched, int code, Bundle extras) {
        this.dispatched = dispatched;
        this.code = code;
        if (extras != null) {
            this.extras = extras;
        }
    }

    public static ActionResult handled(Bundle bundle) {
        return new ActionResult(true, 0, bundle);
    }

    public static ActionResult handledEmpty() {
        return new ActionResult(true, 0, null);
    }

    public static ActionResult handledWithBundle(Bundle bundle) {
        return new ActionResult(true, 0, bundle);
    }

    public static ActionResult none() {
        return new ActionResult(false, 0, null);
    }

    /**
     * FragmentActionRouter uses this to produce codes 2, 3 and 4, always with dispatched set to
     * false.
     */
    public static ActionResult withCode(int code) {
        return new ActionResult(false, code, null);
    }
}
