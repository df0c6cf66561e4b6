/*
 * Button handler for the folder-conflict alert: it answers CONFIRM_FOLDER_CONFLICTS with result 1
 * for index 0 and 4 for anything else, then dismisses the fragment.
 */
package app.dialogs;

import android.content.DialogInterface;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

public final class FolderConflictClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final FolderConflictDialogFragment dialog;

    public FolderConflictClickListener(FolderConflictDialogFragment dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FolderConflictDialogFragment dialog;
        // Switches on the index stored at construction, not on the which argument the alert passes
        // in, so one class serves both buttons.
        switch (this.which) {
            case 0:
                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FOLDER_CONFLICTS, new ActionResult(1));
                dialog.dismiss();
                break;
            default:

                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FOLDER_CONFLICTS, new ActionResult(4));
                dialog.dismiss();
                break;
        }

    }
}
