/*
 * Routes one observed value to a BaseSessionActivity. The kind fixed at construction decides both
 * how the value is cast and how the host reacts. Kind 0 shows or hides progress from a
 * StatusMessage, kind 1 shows a ToastMessage through AppUtils.showMessage, and kind 2 finishes the
 * activity. Any other kind passes a UserRequestEvent's request and extras to handleUserRequest,
 * and every path returns Unit.INSTANCE.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Bundle;

import app.common.AppUtils;
import app.events.UserRequestEvent;
import app.mvp.StatusMessage;
import app.sync.ToastMessage;
import app.ui.UiHelpers;

import kotlin.jvm.functions.Function1;

public final class ActivityListener implements Function1 {

    public final int kind;
    public final BaseSessionActivity host;

    public ActivityListener(BaseSessionActivity host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final Object invoke(Object result) {
        // The value must match the type this kind expects: a value of another type fails the cast
        // with ClassCastException, and a null passes the cast but is rejected by
        // checkNotNullParameter.
        switch (this.kind) {
            case 0: {
                StatusMessage statusMessage = (StatusMessage) result;
                Intrinsics.checkNotNullParameter(statusMessage, "it");
                final boolean flag = statusMessage.flag;
                final BaseSessionActivity activity = this.host;
                if (flag) {
                    String text = statusMessage.text;
                    // A non-empty text is shown with the progress indicator; an empty one shows it
                    // with a null text and true as the third argument.
                    if (text.length() > 0) {
                        UiHelpers.showProgress(activity, text, false);
                    } else {
                        UiHelpers.showProgress(activity, null, true);
                    }
                } else {
                    UiHelpers.hideProgress(activity);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ToastMessage toastMessage = (ToastMessage) result;
                Intrinsics.checkNotNullParameter(toastMessage, "it");
                AppUtils.showMessage(toastMessage, this.host);
                return Unit.INSTANCE;
            }
            case 2: {
                Unit edgeToEdgeAvailable = (Unit) result;
                Intrinsics.checkNotNullParameter(edgeToEdgeAvailable, "it");
                this.host.finish();
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 and 2 lands here, e.g. 3 or -1, and then falls through to
            // the shared return below.
            default: {
                UserRequestEvent userRequestEvent = (UserRequestEvent) result;
                Intrinsics.checkNotNullParameter(userRequestEvent, "it");
                Bundle extras = userRequestEvent.extras;
                this.host.handleUserRequest(userRequestEvent.request, extras);
            }
        }
        return Unit.INSTANCE;
    }
}
