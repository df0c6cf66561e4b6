/*
 * Click handler for the device and server buttons of the sync-conflict dialog. It asks ABLControl
 * to keep one side, checks the returned code, reports result 1 for device or 2 for server to the
 * hosting activity, then dismisses.
 */
package app.dialogs;

import android.view.View;

import com.elrano.mobilecho.abl.core.ABLControl;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import androidx.fragment.app.FragmentActivity;
import app.camera.BaseSessionActivity;
import app.enrollment.presenter.EnrollDefaults;
import app.common.StringTemplates;

public final class SyncConflictChoiceListener implements View.OnClickListener {
    public final boolean keepDeviceVersion;
    public final SyncConflictDialogFragment dialog;

    public SyncConflictChoiceListener(SyncConflictDialogFragment dialog, boolean keepDeviceVersion) {
        this.dialog = dialog;
        this.keepDeviceVersion = keepDeviceVersion;
    }

    @Override
    public final void onClick(View it) {
        SyncConflictDialogFragment dialog = this.dialog;
        FragmentActivity fragmentActivity = dialog.getActivity();
        // Without an activity nothing is resolved or reported, but the dialog is still dismissed
        // below.
        if (fragmentActivity != null) {
            int state = EnrollDefaults.DEFAULT;
            boolean keepDeviceVersion = this.keepDeviceVersion;
            int errorCode;
            if (keepDeviceVersion) {
                errorCode = ABLControl.keepDeviceVersionFromSyncConflict();
            } else {
                errorCode = ABLControl.keepServerVersionFromSyncConflict();
            }
            // 0 and 55 are the only accepted codes; anything else stops with an AssertionError
            // carrying the code.
            if (errorCode != 0 && errorCode != 55) {
                throw new AssertionError(StringTemplates.withPrefix(errorCode, "Unhandled error code: "));
            }
            ((BaseSessionActivity) fragmentActivity).sendRequest(ConflictDialogType.SYNCHRONIZATION_CONFLICT,
                    new ActionResult(keepDeviceVersion ? 1 : 2));
        }
        dialog.dismiss();
    }
}
