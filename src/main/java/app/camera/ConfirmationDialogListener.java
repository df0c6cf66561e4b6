/*
 * Button listener for the node-exists dialog: each button is built with a choice code. A click
 * answers the copy-individual-node-error request with the matching result, then dismisses the
 * dialog.
 */
package app.camera;

import android.content.DialogInterface;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

public final class ConfirmationDialogListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final NodeActionDialog dialog;

    public ConfirmationDialogListener(NodeActionDialog nodeActionDialog, int i) {
        this.choice = i;
        this.dialog = nodeActionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Choice 0 (replace) sends result 1 and choice 1 (cancel) sends 4. Any other choice, such
        // as 2 for skip, sends 3. Each branch replies before dismissing, so the answer goes out
        // while the dialog is still attached.
        switch (choice) {
            case 0:
                ConflictDialogType request = ConflictDialogType.COPY_INDIVIDUAL_NODE_ERROR;
                ActionResult response = new ActionResult(1);
                NodeActionDialog nodeActionDialog = dialog;
                nodeActionDialog.handleResponse(request, response);
                nodeActionDialog.dismiss();
                return;
            case 1:
                ConflictDialogType request2 = ConflictDialogType.COPY_INDIVIDUAL_NODE_ERROR;
                ActionResult actionResult = new ActionResult(4);
                NodeActionDialog nodeActionDialog2 = dialog;
                nodeActionDialog2.handleResponse(request2, actionResult);
                nodeActionDialog2.dismiss();
                return;
            default:
                ConflictDialogType request3 = ConflictDialogType.COPY_INDIVIDUAL_NODE_ERROR;
                ActionResult response3 = new ActionResult(3);
                NodeActionDialog nodeActionDialog3 = dialog;
                nodeActionDialog3.handleResponse(request3, response3);
                nodeActionDialog3.dismiss();
                return;
        }
    }
}
