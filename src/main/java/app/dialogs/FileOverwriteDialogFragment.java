/*
 * Warns that an item with the given name already exists in a destination folder, and lets the user
 * overwrite it or rename it. The arguments supply the name and the folder id. The name is
 * validated and then looked up in that folder, which decides between read-only and normal wording.
 * Overwrite uses FileDialogClickListener mode 0 and rename uses mode 1. A cancel reports
 * RESPONSE_CANCEL through handleResponse, and every response is sent under CONFIRM_FILE_OVERWRITE.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileOverwriteDialogFragment extends HiltBaseDialog {
    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        // A back press or outside touch therefore still answers the conflict, with a cancel result
        // in place of a button's result.
        ActionResult cancelResult = ActionResult.RESPONSE_CANCEL;
        Intrinsics.checkNotNullExpressionValue(cancelResult, "RESPONSE_CANCEL");
        handleResponse(ConflictDialogType.CONFIRM_FILE_OVERWRITE, cancelResult);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String nodeName = requireArguments().getString("node_name");
        // Null and blank names both throw IllegalArgumentException, so only a name that passes
        // StringsKt.isBlank reaches the lookup.
        if (nodeName == null) {
            throw new IllegalArgumentException("Node name must not be null");
        } else if (!StringsKt.isBlank(nodeName)) {
            // getLong returns 0 when destination_folder_id is absent, so in that case folder id 0
            // is searched. A null result from the lookup leaves the dialog in normal, writable
            // wording.
            ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(nodeName, requireArguments().getLong("destination_folder_id"));
            // Read-only targets get their own title and message texts.
            boolean isReadOnly = node != null && node.isReadOnly();
            // nodeName is the format argument of both the chosen title and the chosen message
            // string.
            AlertDialog create = new AlertDialog.Builder(getActivity()).setTitle(getString(isReadOnly ? R.string.file_overwrite_read_only_title : R.string.file_overwrite_title, nodeName)).setMessage(getString(isReadOnly ? R.string.file_overwrite_read_only_message : R.string.file_overwrite_message, nodeName)).setPositiveButton(R.string.file_overwrite_button, new FileDialogClickListener(this, 0)).setNegativeButton(R.string.dialog_button_rename, new FileDialogClickListener(this, 1)).create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            return create;
        } else {
            throw new IllegalArgumentException("Node name must not be blank");
        }
    }
}
