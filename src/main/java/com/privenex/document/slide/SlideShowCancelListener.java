/*
 * Reacts to a dialog being cancelled in one of two ways, chosen by cancelAction: nonzero treats
 * target as a RetrofitAuthHelper, posts a canceled-by-user result code to its view model and
 * cancels that model's coroutine Job; zero treats target as a SlideShowActivity and hands it the
 * dialog.
 */
package com.privenex.document.slide;

import auth.RetrofitAuthHelper;

import com.privenex.branovex.ResourceIds;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

import app.viewmodel2.StateViewModel;

public final class SlideShowCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final int cancelAction;
    public final Object target;

    public SlideShowCancelListener(int cancelAction, Object target) {
        this.cancelAction = cancelAction;
        this.target = target;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        if (cancelAction != 0) {
            StateViewModel retrofitVM = ((RetrofitAuthHelper) target).retrofitViewModel;
            retrofitVM.postResultCode(ResourceIds.string.fm_err_canceled_by_user);
            CoroutineContext job = retrofitVM.scope;
            // A scope whose context holds no Job leaves only the posted result code.
            Job holder = (Job) job.get(Job.Key);
            if (holder != null) {
                holder.cancel(null);
            }
            return;
        }
        ((SlideShowActivity) target).onErrorDialogCancel(dialog);
    }
}
