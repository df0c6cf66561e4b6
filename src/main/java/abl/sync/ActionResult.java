package abl.sync;

import android.os.Bundle;

final public class ActionResult {

    public static final ActionResult DEFAULT = new ActionResult(4);
    /** The answer of a request the user cancelled (code 4, as DEFAULT). */
    public static final ActionResult RESPONSE_CANCEL = new ActionResult(4);
    public final int code;
    public final Bundle extras;

    public ActionResult(int code) {
        this(code, Bundle.EMPTY);
    }

    public ActionResult(int code, Bundle r) {
        this.code = code;
        // extras is a copy of the given bundle, so adding or removing keys in the argument later
        // does not change it.
        extras = new Bundle(r);
    }
}
