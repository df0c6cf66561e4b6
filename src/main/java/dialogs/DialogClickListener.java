/*
 * Turns one dialog button click into one of three actions fixed at construction: saving a user
 * name, reporting a user cancellation and cancelling the job of an auth helper's view model, or
 * dismissing a fragment. The button index is ignored in every branch.
 */
package dialogs;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import app.viewmodel2.StateViewModel;

import auth.RetrofitAuthHelper;

import com.privenex.branovex.ResourceIds;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionId decides both the action and what target must be: 0 is UserNameDialog, 1 is
 * RetrofitAuthHelper, any other value is a DialogFragment. A mismatched target fails the cast.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialogClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.actionId) {
            case 0:
                UserNameDialog userNameDialog = (UserNameDialog) this.target;
                Intrinsics.checkNotNullParameter(userNameDialog, "this$0");
                userNameDialog.saveUserName();
                break;
            case 1:
                RetrofitAuthHelper retrofitAuthHelper = (RetrofitAuthHelper) this.target;
                final int messageResId = ResourceIds.string.fm_err_canceled_by_user;
                final StateViewModel stateViewModel = retrofitAuthHelper.retrofitViewModel;
                // The cancel error is posted before the job is cancelled.
                stateViewModel.postErrorCode(messageResId);
                CoroutineContext job2 = stateViewModel.scope;
                // A view model whose scope was never set throws an uninitialized property error
                // naming "job".
                if (job2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("job");
                    throw null;
                }
                // The Job is read from the scope's context; a context without one skips the
                // cancel.
                Job clickCallbackHolder = (Job) job2.get(Job.Key);
                if (clickCallbackHolder != null) {
                    clickCallbackHolder.cancel(null);
                }
                break;
            default:
                ((DialogFragment) this.target).dismiss();
                break;
        }
    }
}
