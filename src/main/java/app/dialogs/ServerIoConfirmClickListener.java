/*
 * Handles ItemSummaryDialog's two buttons for the CONFIRM_SERVER_IO_THROUGH_DEVICE conflict. Mode
 * 0 marks the dialog's EntryRecorder as recording and answers with ActionResult(1). Any other mode
 * answers with ActionResult(4). Both paths send the response first and dismiss the dialog
 * afterwards.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.devicecontrol.EntryRecorder;
import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import kotlin.jvm.internal.Intrinsics;

public final class ServerIoConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ItemSummaryDialog dialogFragment;

    public ServerIoConfirmClickListener(ItemSummaryDialog itemSummaryDialog, int mode) {
        this.mode = mode;
        this.dialogFragment = itemSummaryDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                ItemSummaryDialog itemSummaryDialog = this.dialogFragment;
                EntryRecorder entryRecorder = itemSummaryDialog.summaryState;
                if (entryRecorder != null) {
                    // recording is set before handleResponse, so whatever processes the response
                    // already sees it as true.
                    entryRecorder.recording = true;
                    itemSummaryDialog.handleResponse(ConflictDialogType.CONFIRM_SERVER_IO_THROUGH_DEVICE, new ActionResult(1));
                    itemSummaryDialog.dismiss();
                    return;
                }
                // A null summaryState throws here, before any response is sent or the dialog is
                // dismissed. The throw null that follows is never reached, because the call above
                // always throws.
                Intrinsics.throwUninitializedPropertyAccessException("appClipboard");
                throw null;
            default:
                ConflictDialogType conflictDialogType = ConflictDialogType.CONFIRM_SERVER_IO_THROUGH_DEVICE;
                ActionResult actionResult = new ActionResult(4);
                ItemSummaryDialog itemSummaryDialog2 = this.dialogFragment;
                itemSummaryDialog2.handleResponse(conflictDialogType, actionResult);
                itemSummaryDialog2.dismiss();
                return;
        }
    }
}
