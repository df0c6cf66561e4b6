/*
 * Progress presenter for the wizard's final command: onAttach shows a progress indicator when the
 * callback is bound, and deliver hides it before acting on the result. Success confirms with a
 * toast, returns RESULT_OK and finishes the wizard. Failure shows a generic error and leaves the
 * wizard open.
 */
package app.camera;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import abl.sync.CommandResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;
import android.app.Activity;
import android.widget.Toast;

public final class WizardOutcomePresenter extends SimpleCallback {

    @Override
    public final void deliver(CallbackOwner view, Object result) {
        AddServerWizardActivity addServerWizardActivity = (AddServerWizardActivity) view;
        CommandResult commandResult = (CommandResult) result;
        // The indicator is hidden before the null check, so a null result still clears it and then
        // does nothing else.
        UiHelpers.hideProgress(addServerWizardActivity);
        if (commandResult == null) {
            return;
        }
        if (commandResult.success) {
            // The updated or saved text follows whether the view model reports an existing server.
            Toast.makeText(addServerWizardActivity, addServerWizardActivity.getServerViewModel().isExisting() ? R.string.server_updated : R.string.server_saved, Toast.LENGTH_LONG).show();
            addServerWizardActivity.setResult(Activity.RESULT_OK);
            addServerWizardActivity.finish();
            return;
        }
        Toast.makeText(addServerWizardActivity, R.string.generic_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAttach(CallbackOwner view) {
        AddServerWizardActivity addServerWizardActivity = (AddServerWizardActivity) view;
        UiHelpers.showProgress(addServerWizardActivity, null, true);
    }

    public WizardOutcomePresenter(CallbackOwner view) {
        super(view);
    }
}
