/*
 * Turns a button press in NodeConflictDialog into a response. The choice index fixed at
 * construction picks the ActionResult code, and the owner receives that code with the
 * COPY_FILE_FOLDER_MISMATCH type before it dismisses itself.
 */
package app.dialogs;

import android.content.DialogInterface;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;

public final class ConflictChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * NodeConflictDialog passes 0, 1 and 2 for its positive, neutral and negative buttons.
     */
    public final int choice;

    public final NodeConflictDialog owner;

    public ConflictChoiceClickListener(NodeConflictDialog owner, int choice) {
        this.choice = choice;

        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConflictDialogType dialogType;
        ActionResult result;

        // The button argument of onClick is ignored, and only choice decides. Choice 0 sends code
        // 1 and choice 1 sends code 3. Any other value, such as 2, sends code 4.
        switch (choice) {
            case 0:
                dialogType = ConflictDialogType.COPY_FILE_FOLDER_MISMATCH;
                result = new ActionResult(1);

                // In every branch handleResponse runs before dismiss, so the response is handed
                // over before the dialog closes.
                owner.handleResponse(dialogType, result);
                owner.dismiss();

                break;

            case 1:
                dialogType = ConflictDialogType.COPY_FILE_FOLDER_MISMATCH;
                result = new ActionResult(3);

                owner.handleResponse(dialogType, result);
                owner.dismiss();

                break;

            default:
                dialogType = ConflictDialogType.COPY_FILE_FOLDER_MISMATCH;
                result = new ActionResult(4);

                owner.handleResponse(dialogType, result);
                owner.dismiss();

                break;
        }
    }
}
