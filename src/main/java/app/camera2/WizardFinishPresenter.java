package app.camera2;

import com.elrano.mobilecho.app.activity.AddServerWizardActivity;

import abl.sync.ServerInfoResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;

public final class WizardFinishPresenter extends SimpleCallback {
    public final boolean isRetry;

    public WizardFinishPresenter(AddServerWizardActivity addServerWizardActivity, boolean isRetry) {
        super(addServerWizardActivity);
        this.isRetry = isRetry;
    }

    @Override
    public final void deliver(CallbackOwner view, Object result) {
        AddServerWizardActivity addServerWizardActivity = (AddServerWizardActivity) view;
        ServerInfoResult serverInfoResult2 = (ServerInfoResult) result;
        if (serverInfoResult2 == null) {
            return;
        }
        if (serverInfoResult2.success) {
            int i = AddServerWizardActivity.INITIAL_STEP;
            android.support.v4.media.session.a_2.f0(addServerWizardActivity.getServerViewModel().isExisting() ? 2131889152 : 2131889151, addServerWizardActivity);
            addServerWizardActivity.setResult(-1);
            addServerWizardActivity.finish();
        } else {
            if (serverInfoResult2.errorCode == 29) {
                int i = AddServerWizardActivity.INITIAL_STEP;
                return;
            }
            android.support.v4.media.session.a_2.f0(this.isRetry ? 2131889148 : 2131889145, addServerWizardActivity);
        }
    }
}
