/*
 * Turns clicks on FileOverwriteDialogFragment's buttons into actions, chosen by mode. Mode 0
 * reports a confirmed overwrite back through the fragment's handleResponse. Any other mode opens
 * OverwriteConfirmDialog so the user can rename the item instead. Every click acts on the fragment
 * passed to the constructor.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FileDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileOverwriteDialogFragment fragment;

    public FileDialogClickListener(FileOverwriteDialogFragment fileOverwriteDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = fileOverwriteDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                FileOverwriteDialogFragment fileOverwriteDialogFragment = this.fragment;
                ConflictDialogType conflictDialogType = ConflictDialogType.CONFIRM_FILE_OVERWRITE;
                // Code 1 is sent under CONFIRM_FILE_OVERWRITE when the overwrite button is
                // pressed; cancelling the same dialog sends RESPONSE_CANCEL instead.
                ActionResult actionResult = new ActionResult(1);
                fileOverwriteDialogFragment.handleResponse(conflictDialogType, actionResult);
                return;
            default:
                // Offers to rename the item instead of overwriting it.
                Fragment fileOverwriteDialogFragment2 = this.fragment;
                Bundle requireArguments = fileOverwriteDialogFragment2.requireArguments();
                Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments(...)");
                OverwriteConfirmDialog overwriteConfirmDialog = new OverwriteConfirmDialog();
                // The rename dialog is handed the same argument Bundle, so it reads the node_name
                // and destination_folder_id that this overwrite dialog was built from.
                overwriteConfirmDialog.setArguments(requireArguments);
                overwriteConfirmDialog.show(fileOverwriteDialogFragment2.requireFragmentManager(), "dialog_rename_before_copy");
                return;
        }
    }
}
