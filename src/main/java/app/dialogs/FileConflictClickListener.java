/*
 * Click handler for the four buttons of the file-conflict dialog. Each instance remembers the
 * button it serves, answers CONFIRM_FILE_CONFLICTS with a result code, then dismisses the dialog
 * itself because a plain view click does not close it.
 */
package app.dialogs;

import android.view.View;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

public final class FileConflictClickListener implements View.OnClickListener {
    /**
     * The button index is fixed at construction; the clicked view is never consulted.
     */
    public final int which;
    public final ConflictingFilesDialog dialog;

    public FileConflictClickListener(ConflictingFilesDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ConflictingFilesDialog dialog;

        // Indexes 0 to 3 map to results 1 to 4, and any index outside that range also answers with
        // 4.
        switch (which) {
            case 0:
                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FILE_CONFLICTS, new ActionResult(1));
                dialog.dismiss();
                break;
            case 1:
                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FILE_CONFLICTS, new ActionResult(2));
                dialog.dismiss();
                break;
            case 2:
                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FILE_CONFLICTS, new ActionResult(3));
                dialog.dismiss();
                break;
            case 3:
            default:
                dialog = this.dialog;
                dialog.handleResponse(ConflictDialogType.CONFIRM_FILE_CONFLICTS, new ActionResult(4));
                dialog.dismiss();
                break;
        }
    }
}
