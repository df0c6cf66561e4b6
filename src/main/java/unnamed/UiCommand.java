/*
 * Base for UI commands. Subclasses implement fire, while the defaults allow every option, answer
 * code 2 for the typed availability check and return ActionResult.none() from fetch.
 */
package unnamed;

import android.os.Bundle;

public abstract class UiCommand {

    public abstract ActionResult fire(Bundle bundle);

    public boolean canUse( int option) {
        return true;
    }

    public ActionResult canUse(int option, ObjectControlType controlType) {
        return ActionResult.withCode(2);
    }

    public ActionResult fetch(Bundle bundle) {
        return ActionResult.none();
    }

    /**
     * The no-argument form delegates with a fresh empty Bundle, so an overridden fetch(Bundle)
     * also applies here.
     */
    public ActionResult fetch() {
        return this.fetch(new Bundle());
    }
}
