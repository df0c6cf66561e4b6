/*
 * Callback for the device-status check that onStart requests. While the check runs, it shows a
 * progress message. On completion, a status of 3 (zero-based) relaunches the init screen with
 * hasBeenWiped false unless the locked setting is set. A status of 6 hides the progress and
 * relaunches with hasBeenWiped true, and a null result only hides the progress.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import app.ui.UiHelpers;

import abl.sync.NoContactCheckResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;
import unnamed.AppUtils;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;
import delegate.SessionDelegate;

import java.util.HashMap;

public final class WipeRestartHandler extends SimpleCallback {
    public WipeRestartHandler(CallbackOwner owner) {
        super(owner);
    }

    @Override
    public final void deliver(CallbackOwner owner, Object value) {
        BaseSessionActivity sessionActivity = (BaseSessionActivity) owner;
        // A null value is allowed here and handled after the switch.
        NoContactCheckResult noContactCheckResult = (NoContactCheckResult) value;
        Intrinsics.checkNotNullParameter(sessionActivity, "view");
        if (noContactCheckResult != null) {
            // The status is converted to a zero-based index before matching, so cases 3 and 6
            // refer to the converted values.
            switch (AppUtils.toZeroBased(noContactCheckResult.status)) {
                case 3:
                    Intrinsics.checkNotNull(sessionActivity.state);
                    HashMap map = BaseController.cache;
                    // With the locked setting true, nothing happens and the method returns.
                    if (!androidx.room.L.getSettingsPreferences().getBoolean(BaseController.lockedKey, false)) {
                        SessionDelegate sessionDelegate = sessionActivity.delegateActivity;
                        if (sessionDelegate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
                            throw null;
                        }
                        BaseSessionActivity baseSessionActivity = (BaseSessionActivity) sessionDelegate.target;
                        Intent intent = new Intent(baseSessionActivity, InitApplicationActivity.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so the init
                        // screen becomes its only activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("hasBeenWiped", false);
                        baseSessionActivity.startActivity(intent);
                        baseSessionActivity.finish();
                        return;
                    }
                    return;
                case 6:
                    // Unlike status 3, this path hides progress first, skips the locked-setting
                    // check and sets hasBeenWiped to true.
                    UiHelpers.hideProgress(sessionActivity);
                    SessionDelegate sessionDelegate = sessionActivity.delegateActivity;
                    if (sessionDelegate != null) {
                        BaseSessionActivity baseSessionActivity2 = (BaseSessionActivity) sessionDelegate.target;
                        Intent intent2 = new Intent(baseSessionActivity2, InitApplicationActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent2.putExtra("hasBeenWiped", true);
                        baseSessionActivity2.startActivity(intent2);
                        baseSessionActivity2.finish();
                        return;
                    }
                    // Same lateinit-style failure as elsewhere when the delegate was never
                    // created.
                    Intrinsics.throwUninitializedPropertyAccessException("delegateActivity");
                    throw null;
                default:
                    return;
            }
        }
        UiHelpers.hideProgress(sessionActivity);
    }

    @Override
    public final void onUpdate(CallbackOwner owner, Object value) {
        BaseSessionActivity sessionActivity = (BaseSessionActivity) owner;
        Intrinsics.checkNotNullParameter(sessionActivity, "view");
        Intrinsics.checkNotNullParameter(value, "result");
        String string = sessionActivity.getString(R.string.checking_device_status);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UiHelpers.showProgress(sessionActivity, string, false);
    }
}
