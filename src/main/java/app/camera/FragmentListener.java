/*
 * Routes one observed value to a PresenterFragment, with the kind fixed at construction choosing
 * both the cast and the reaction. Kind 0 shows a ToastMessage with AppUtils.showMessage, and kind
 * 1 shows it with AppUtils.showErrorDialog. Any other kind shows or hides the fragment's progress
 * from a StatusMessage, and every path returns Unit.INSTANCE.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import app.common.AppUtils;
import app.enrollment.PresenterFragment;
import app.mvp.StatusMessage;
import app.sync.ToastMessage;
import app.ui.UiHelpers;

import kotlin.jvm.functions.Function1;

public final class FragmentListener implements Function1 {

    public final int kind;
    public final PresenterFragment fragment;

    public FragmentListener(PresenterFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        // A value of the wrong type for this kind throws ClassCastException, and a null one is
        // rejected by checkNotNullParameter.
        switch (this.kind) {
            case 0: {
                ToastMessage toastMessage = (ToastMessage) result;
                Intrinsics.checkNotNullParameter(toastMessage, "it");
                // requireContext throws IllegalStateException while the fragment is not attached,
                // so kinds 0 and 1 may only fire while it is attached.
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppUtils.showMessage(toastMessage, requireContext);
                return Unit.INSTANCE;
            }
            case 1: {
                ToastMessage toastMessage = (ToastMessage) result;
                Intrinsics.checkNotNullParameter(toastMessage, "it");
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppUtils.showErrorDialog(toastMessage, requireContext);
                return Unit.INSTANCE;
            }
            default: {
                StatusMessage statusMessage = (StatusMessage) result;
                Intrinsics.checkNotNullParameter(statusMessage, "it");
                final boolean flag = statusMessage.flag;
                final PresenterFragment fragment = this.fragment;
                if (flag) {
                    String text = statusMessage.text;
                    // A non-empty text goes to the overload that displays it; an empty string uses
                    // the overload without text.
                    if (text.length() > 0) {
                        UiHelpers.showProgress(fragment, text);
                    } else {
                        UiHelpers.showProgress(fragment);
                    }
                } else {
                    UiHelpers.hideProgress(fragment);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
