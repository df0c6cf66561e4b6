/*
 * Bundles several one-argument callbacks on a BaseModelDialogFragment, with caseId choosing which
 * one runs. Case 0 shows a ToastMessage as a message and case 2 shows one as an error dialog. Case
 * 1 dismisses the fragment. Any other value shows or hides progress according to a StatusMessage.
 * Every branch returns Unit.INSTANCE. The argument must have the type its case expects, or the
 * cast throws ClassCastException.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import app.common.AppUtils;
import app.dialogs.BaseModelDialogFragment;
import app.mvp.StatusMessage;
import app.sync.ToastMessage;
import app.ui.UiHelpers;

public final class ActionLambda implements kotlin.jvm.functions.Function1 {
    public final int caseId;
    public final BaseModelDialogFragment fragment;

    public ActionLambda(BaseModelDialogFragment baseModelDialogFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = baseModelDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ToastMessage toastMessage = (ToastMessage) obj;
                Intrinsics.checkNotNullParameter(toastMessage, "it");
                BaseModelDialogFragment baseModelDialogFragment = this.fragment;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so these callbacks must fire while it is attached.
                Context requireContext = baseModelDialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppUtils.showMessage(toastMessage, requireContext);
                return Unit.INSTANCE;
            case 1:
                // The Unit value is only checked for null and is otherwise ignored.
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                this.fragment.dismiss();
                return Unit.INSTANCE;
            case 2:
                ToastMessage toastMessage2 = (ToastMessage) obj;
                Intrinsics.checkNotNullParameter(toastMessage2, "it");
                Context requireContext2 = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                AppUtils.showErrorDialog(toastMessage2, requireContext2);
                return Unit.INSTANCE;
            default:
                StatusMessage statusMessage = (StatusMessage) obj;
                Intrinsics.checkNotNullParameter(statusMessage, "it");
                boolean showProgress = statusMessage.flag;
                BaseModelDialogFragment baseModelDialogFragment3 = this.fragment;
                // When flag is true, progress is shown. An empty text, for example "", uses the
                // overload without a label.
                if (showProgress) {
                    String text = statusMessage.text;
                    if (text.length() > 0) {
                        UiHelpers.showProgressInDialog(baseModelDialogFragment3, text);
                    } else {
                        UiHelpers.showProgressInDialog(baseModelDialogFragment3);
                    }
                } else {
                    // When flag is false, progress is hidden and the text is ignored.
                    UiHelpers.hideProgressInDialog(baseModelDialogFragment3);
                }
                return Unit.INSTANCE;
        }
    }
}
