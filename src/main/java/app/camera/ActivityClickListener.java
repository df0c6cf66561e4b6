/*
 * Click handler for the demo-continuation confirmation screen, whose behaviour is chosen by the
 * action code given at construction. Action 0 records an unmanage as pending in settings. It then
 * queues an unmanage command with the shared operation manager, and the command's outcome is
 * routed through an action dispatcher built from the screen's controller and a new presenter. Any
 * other code just closes the activity.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.elrano.mobilecho.app.activity.ContinueDemoConfirmMessageActivity;

import abl.sync.OperationManager;
import abl.sync.UnmanageCommand;
import app.mvp.BaseController;
import app.settings.ActionDispatcher;
import app.settings.NullSettingAccessor;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final ContinueDemoConfirmMessageActivity activity;

    public ActivityClickListener(ContinueDemoConfirmMessageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContinueDemoConfirmMessageActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = ContinueDemoConfirmMessageActivity.unusedFlag;
                BaseController controller = activity.state;
                // The controller must already exist and be a NullSettingAccessor. initViewModels
                // sets it when the screen is created; if it is missing or of another type, the
                // null check or the cast throws.
                Intrinsics.checkNotNull(controller);
                NullSettingAccessor settingAccessor = (NullSettingAccessor) controller;
                ContinueDemoConfirmPresenter continueDemoConfirmPresenter = new ContinueDemoConfirmPresenter(activity);
                // The pending flag is written before the command is queued.
                androidx.room.L.putBooleanSetting("unmanage_pending", true);
                OperationManager operationManager = OperationManager.instance;
                operationManager.addListener(new UnmanageCommand(null), new ActionDispatcher(0, settingAccessor, continueDemoConfirmPresenter));
                return;
            default:
                int i2 = ContinueDemoConfirmMessageActivity.unusedFlag;
                activity.finish();
                return;
        }
    }
}
