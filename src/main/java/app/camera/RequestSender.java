/*
 * Passes a request's result to the owning activity's import model, by the same path as
 * BaseSessionActivity.sendRequest.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.request.ImportModel;

public final class RequestSender {

    public final BaseSessionActivity activity;

    public RequestSender(BaseSessionActivity baseActivity) {
        activity = baseActivity;
    }

    /**
     * Resolves the lazy import model on first use.
     */
    public void sendRequest(ConflictDialogType request, ActionResult result) {
        Intrinsics.checkNotNullParameter(request, "request");
        ((ImportModel) activity.viewModelLazy.getValue()).submitResult(request, result);
    }
}
