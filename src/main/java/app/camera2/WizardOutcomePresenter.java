package app.camera2;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import abl.sync.CommandResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;

public final class WizardOutcomePresenter extends SimpleCallback {

    @Override
    public final void deliver(CallbackOwner view, Object result) {
        AddServerWizardActivity addServerWizardActivity2 = (AddServerWizardActivity) view;
        CommandResult commandResult2 = (CommandResult) result;
        android.support.v4.media.session.a_2.C(addServerWizardActivity2);
        if (commandResult2 == null) {
            return;
        }
        if (commandResult2.success) {
            android.support.v4.media.session.a_2.f0(addServerWizardActivity2.getServerViewModel().isExisting() ? 2131889152 : 2131889151, addServerWizardActivity2);
            addServerWizardActivity2.setResult(-1);
            addServerWizardActivity2.finish();
            return;
        }
        android.support.v4.media.session.a_2.f0(2131889138, addServerWizardActivity2);
    }

    @Override
    public final void onAttach(CallbackOwner view) {
        AddServerWizardActivity addServerWizardActivity2 = (AddServerWizardActivity) view;
        android.support.v4.media.session.a_2.a0(addServerWizardActivity2, 3);
    }

    public WizardOutcomePresenter(CallbackOwner view) {
        super(view);
    }
}
