/*
 * Click listener for a reauthentication dialog: it closes the dialog, then hands the stored
 * conflict request to the owner's insertAdapter, viewed as a RequestSender, along with a new
 * ActionResult(1).
 */
package app.camera;

import android.content.DialogInterface;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

public final class ReauthDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RoomFileDao owner;
    public final ConflictDialogType request;

    public ReauthDialogClickListener(RoomFileDao roomFileDao, ConflictDialogType conflictDialogType, int i) {
        this.kind = i;
        this.owner = roomFileDao;
        this.request = conflictDialogType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RequestSender requestSender;
        // Both kind values run the same steps, and the clicked button index is not read, so every
        // button wired to this listener sends the same request.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                requestSender = (RequestSender) this.owner.insertAdapter;
                requestSender.sendRequest(this.request, new ActionResult(1));
                return;
            default:
                dialogInterface.dismiss();
                requestSender = (RequestSender) this.owner.insertAdapter;
                requestSender.sendRequest(this.request, new ActionResult(1));
                return;
        }
    }
}
