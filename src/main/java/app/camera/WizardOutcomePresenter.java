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
        AddServerWizardActivity addServerWizardActivity2 = (AddServerWizardActivity) view;
        CommandResult commandResult2 = (CommandResult) result;
        UiHelpers.hideProgress(addServerWizardActivity2);
        if (commandResult2 == null) {
            return;
        }
        if (commandResult2.success) {
            Toast.makeText(addServerWizardActivity2, addServerWizardActivity2.getServerViewModel().isExisting() ? R.string.server_updated : R.string.server_saved, Toast.LENGTH_LONG).show();
            addServerWizardActivity2.setResult(Activity.RESULT_OK);
            addServerWizardActivity2.finish();
            return;
        }
        Toast.makeText(addServerWizardActivity2, R.string.generic_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAttach(CallbackOwner view) {
        AddServerWizardActivity addServerWizardActivity2 = (AddServerWizardActivity) view;
        UiHelpers.showProgress(addServerWizardActivity2, null, true);
    }

    public WizardOutcomePresenter(CallbackOwner view) {
        super(view);
    }
}
