package com.privenex.document.slide;

import auth.RetrofitAuthHelper;

import com.privenex.branovex.ResourceIds;

import app.scheduling.ClickCallbackHolder;
import scheduling.ContextKeys;
import scheduling.JobContext;

import app.viewmodel2.StateViewModel;

public final class SlideShowCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final int cancelAction;
    /**
     * Holds a RetrofitAuthHelper when cancelAction is nonzero and a SlideShowActivity when it is
     * zero.
     */
    public final Object target;

    public SlideShowCancelListener(int cancelAction, Object target) {
        this.cancelAction = cancelAction;
        this.target = target;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        // A mismatched pair of cancelAction and target throws ClassCastException here or below.
        if (cancelAction != 0) {
            StateViewModel retrofitVM = ((RetrofitAuthHelper) target).viewModel;
            retrofitVM.postResultCode(ResourceIds.string.fm_err_canceled_by_user);
            JobContext job = retrofitVM.job;
            ClickCallbackHolder holder = (ClickCallbackHolder) job.get(ContextKeys.CALLBACK_HOLDER);
            // The job context may hold no callback holder, so cancel is forwarded only when one is
            // stored.
            if (holder != null) {
                holder.cancel(null);
            }
            return;
        }
        ((SlideShowActivity) target).onDialogCancel(dialog);
    }
}
