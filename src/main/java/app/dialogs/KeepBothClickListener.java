/*
 * Handles OK in the keep-both dialog: it trims the typed name, asks ABLControl to keep both
 * conflicting versions under that name and reacts to the returned code. Only success closes the
 * dialog; a taken name or an unusable entry shows a toast and leaves it open for another try.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.enrollment.presenter.EnrollDefaults;
import app.common.StringTemplates;
import com.elrano.mobilecho.R;

public final class KeepBothClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final KeepBothDialogFragment dialog;

    public KeepBothClickListener(KeepBothDialogFragment dialog, EditText nameInput) {
        this.dialog = dialog;
        this.nameInput = nameInput;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        String targetFileName = this.nameInput.getText().toString().trim();
        // isGraphic is false for an empty or whitespace-only name; for example "   " trims to ""
        // and lands in the else branch.
        if (TextUtils.isGraphic(targetFileName)) {
            int state = EnrollDefaults.DEFAULT;
            int errorCode = ABLControl.keepBothVersionsFromSyncConflict(targetFileName);
            switch (errorCode) {
                // Code 55 is handled exactly like 0: the dialog answers result 3 and is dismissed.
                case 0:
                case 55:
                    this.dialog.handleResponse(ConflictDialogType.SYNCHRONIZATION_CONFLICT, new ActionResult(3));
                    this.dialog.dismiss();
                    return;
                // Code 29 keeps the dialog open so the user can type a different name.
                case 29:
                    String string = BaseApplication.app.getString(R.string.keep_both_name_exists);
                    Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
                    return;
                case 3:
                    throw new AssertionError("The conflict has already been resolved");
                default:
                    throw new AssertionError(StringTemplates.withPrefix(errorCode, "Unhandled error code: "));
            }
        } else {
            String string = BaseApplication.app.getString(R.string.item_no_longer_exists);
            Toast.makeText(BaseApplication.app, string, Toast.LENGTH_LONG).show();
        }
    }
}
