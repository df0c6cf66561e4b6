/*
 * Presenter for the demo-continue confirmation screen: onAttach shows a progress indicator when
 * the callback is bound, and deliver removes it once the status result arrives. It then either
 * moves on to first-run setup or reports the error.
 */
package app.camera;

import android.content.Intent;
import android.widget.Toast;

import com.elrano.mobilecho.app.activity.ContinueDemoConfirmMessageActivity;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

import abl.sync.CommandResult;
import abl.sync.StatusResult;
import app.binding.CallbackOwner;
import app.binding.Callback;
import app.ui.UiHelpers;

public final class ContinueDemoConfirmPresenter extends Callback {

    @Override
    public final void deliver(CallbackOwner view, Object result) {
        ContinueDemoConfirmMessageActivity continueDemoConfirmMessageActivity = (ContinueDemoConfirmMessageActivity) view;
        CommandResult statusResult = (StatusResult) result;
        // Progress is hidden before the null check, so the indicator closes even when no result is
        // delivered.
        UiHelpers.hideProgress(continueDemoConfirmMessageActivity);
        if (statusResult == null) {
            return;
        }
        if (statusResult.success) {
            // The unmanage went through: it is no longer pending, so the next start does not send
            // it again.
            androidx.room.L.putBooleanSetting("unmanage_pending", false);
            // The extra tells the first-run screen it was reached from demo mode; finish removes
            // this confirmation screen so Back does not return to it.
            Intent intent = new Intent(continueDemoConfirmMessageActivity, FirstRunActivity.class);
            intent.putExtra("EXTRA_FROM_DEMO_MODE", true);
            continueDemoConfirmMessageActivity.startActivity(intent);
            continueDemoConfirmMessageActivity.finish();
            return;
        }
        // A failure that carries no error message shows nothing, and the user stays on this
        // screen.
        String errorMessage = statusResult.getErrorMessage();
        if (errorMessage != null) {
            Toast.makeText(continueDemoConfirmMessageActivity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onAttach(CallbackOwner view) {
        ContinueDemoConfirmMessageActivity continueDemoConfirmMessageActivity = (ContinueDemoConfirmMessageActivity) view;
        UiHelpers.showProgress(continueDemoConfirmMessageActivity, null, true);
    }

    public ContinueDemoConfirmPresenter(CallbackOwner view) {
        super(view);
    }
}
