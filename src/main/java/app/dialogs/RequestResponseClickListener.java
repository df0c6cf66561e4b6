/*
 * Reports a button press in MessageDialog. It reads the serialized "request" argument, passes it
 * to handleResponse with an ActionResult built from this listener's fixed result code, and then
 * dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

import abl.sync.ConflictDialogType;
import abl.sync.ActionResult;

public final class RequestResponseClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int resultCode;

    public RequestResponseClickListener(final MessageDialog dialog, final int resultCode) {
        super();
        this.dialog = dialog;
        this.resultCode = resultCode;
    }

    @Override
    public final void onClick(View v) {
        MessageDialog dialog = this.dialog;
        final ConflictDialogType request = (ConflictDialogType) dialog.getArguments().getSerializable("request");
        // A missing key or a stored null both arrive here, and no response is sent and the dialog
        // stays open.
        if (request == null) {
            throw new AssertionError("The request was null");
        }
        dialog.handleResponse(request, new ActionResult(this.resultCode));
        dialog.dismiss();
    }
}
