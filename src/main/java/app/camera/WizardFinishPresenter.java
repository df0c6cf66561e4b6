/*
 * Reacts to the server-info result of the add-server wizard. On success it confirms with a toast,
 * sets RESULT_OK and closes the wizard. On failure it toasts an error, unless the result carries
 * error code 29, which is passed over silently. A null result does nothing.
 */
package app.camera;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import abl.sync.ServerInfoResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import com.elrano.mobilecho.R;
import android.app.Activity;
import android.widget.Toast;

public final class WizardFinishPresenter extends SimpleCallback {
    /**
     * Picks the failure text: true shows the update-failed message and false shows the save-failed
     * one.
     */
    public final boolean isRetry;

    public WizardFinishPresenter(AddServerWizardActivity addServerWizardActivity, boolean isRetry) {
        super(addServerWizardActivity);
        this.isRetry = isRetry;
    }

    @Override
    public final void deliver(CallbackOwner view, Object result) {
        AddServerWizardActivity addServerWizardActivity = (AddServerWizardActivity) view;
        ServerInfoResult serverInfoResult = (ServerInfoResult) result;
        if (serverInfoResult == null) {
            return;
        }
        if (serverInfoResult.success) {
            // The success text follows the view model's isExisting flag: "updated" for an existing
            // server, "saved" for a new one.
            Toast.makeText(addServerWizardActivity, addServerWizardActivity.getServerViewModel().isExisting() ? R.string.server_updated : R.string.server_saved, Toast.LENGTH_LONG).show();
            addServerWizardActivity.setResult(Activity.RESULT_OK);
            addServerWizardActivity.finish();
        } else {
            if (serverInfoResult.errorCode == 29) {
                return;
            }
            Toast.makeText(addServerWizardActivity, this.isRetry ? R.string.server_update_failed : R.string.server_save_failed, Toast.LENGTH_LONG).show();
        }
    }
}
