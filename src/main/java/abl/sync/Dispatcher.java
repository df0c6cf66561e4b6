/*
 * Callback that takes a ConflictDialogType with Bundle arguments and returns an ActionResult.
 */
package abl.sync;

import android.os.Bundle;

public interface Dispatcher {

    public ActionResult dispatch(ConflictDialogType type, Bundle args);
}
