/*
 * Dispatcher that ignores both the dialog type and the bundle, so a null bundle is accepted, and
 * always answers RESPONSE_CANCEL.
 */
package app.camera;

import android.os.Bundle;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import abl.sync.Dispatcher;

public final class CancelUserActionHandler implements Dispatcher {
    @Override
    public final ActionResult dispatch(ConflictDialogType conflictDialogType, Bundle bundle) {
        ActionResult actionResult = ActionResult.RESPONSE_CANCEL;
        return actionResult;
    }
}
