/*
 * Base for fetchable actions. Subclasses implement fire. The defaults return code 2 from the typed
 * canUse, an empty result from fetch, and true from canUse(int) for every kind.
 */
package unnamed;

import android.os.Bundle;

public abstract class DataFetcher {

    public abstract ActionResult fire(Bundle requischites);

    public ActionResult canUse(int kind, ObjectControlType objectType) {
        return ActionResult.withCode(2);
    }

    public ActionResult fetch(Bundle settings) {
        return ActionResult.none();
    }

    /**
     * Delegates with a new empty Bundle, so an override of fetch(Bundle) also serves this call.
     */
    public ActionResult fetch() {
        return fetch(new Bundle());
    }

    public boolean canUse(int kind){
        return true;
    }
}
