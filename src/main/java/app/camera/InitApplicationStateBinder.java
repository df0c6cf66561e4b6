/*
 * Callback that receives the result of a contact check for InitApplicationActivity. deliver maps
 * the result status to a zero-based index, then clears the activity's deviceLocked flag for index
 * 0 or shows the wipe screen for index 6. It then stores the flag in settings if it changed and,
 * when the device is unlocked, starts loading policies through the AppPolicyViewModel. onUpdate
 * instead shows an initialization error message through the progress helper.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.util.Log;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import unnamed.AppUtils;
import app.enrollment.presenter.AppPolicyViewModel;
import app.enrollment.presenter.DeviceEnrollChecker;
import app.mvp.BaseController;
import app.ui.UiHelpers;
import abl.sync.NoContactCheckResult;

import java.util.HashMap;

public final class InitApplicationStateBinder extends SimpleCallback {
    @Override
    public final void deliver(CallbackOwner callbackOwner, Object result) {
        InitApplicationActivity initApplicationActivity = (InitApplicationActivity) callbackOwner;
        NoContactCheckResult noContactCheckResult = (NoContactCheckResult) result;
        Intrinsics.checkNotNullParameter(initApplicationActivity, "view");
        // A null result leaves deviceLocked at the value the activity already holds; the lock
        // persistence and policy steps below still run.
        if (noContactCheckResult != null) {
            int statusIndex = AppUtils.toZeroBased(noContactCheckResult.status);
            if (statusIndex == 0) {
                int i2 = InitApplicationActivity.DEFAULT_MODE;
                initApplicationActivity.deviceLocked = false;
            } else if (statusIndex == 6) {
                int i3 = InitApplicationActivity.DEFAULT_MODE;
                initApplicationActivity.showWipeScreen();
            }
        }
        Log.d("InitApplicationActivity", "isLocked: " + initApplicationActivity.deviceLocked);
        boolean isLocked = initApplicationActivity.deviceLocked;
        DeviceEnrollChecker presenter = (DeviceEnrollChecker) initApplicationActivity.getState();
        HashMap cache = BaseController.cache;
        SharedPreferences preferences = androidx.room.L.getSettingsPreferences();
        String lockedKey = BaseController.lockedKey;
        // Persist the lock state only when it differs from the stored one.
        if (isLocked != preferences.getBoolean(lockedKey, false)) {
            DeviceEnrollChecker deviceEnrollChecker = (DeviceEnrollChecker) initApplicationActivity.getState();
            androidx.room.L.putBooleanSetting(lockedKey, initApplicationActivity.deviceLocked);
        }
        // A locked device stops here, so policies are requested only while deviceLocked is false.
        if (initApplicationActivity.deviceLocked) {
            return;
        }
        AppPolicyViewModel appPolicyViewModel = (AppPolicyViewModel) initApplicationActivity.viewModelDelegate.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        appPolicyViewModel.policyProvider.execute(unit, appPolicyViewModel.mutablePolicies);
    }

    @Override
    public final void onUpdate(CallbackOwner callbackOwner, Object result) {
        InitApplicationActivity initApplicationActivity = (InitApplicationActivity) callbackOwner;
        Intrinsics.checkNotNullParameter(initApplicationActivity, "view");
        Intrinsics.checkNotNullParameter(result, "result");
        String string = initApplicationActivity.getString(R.string.error_initializing_app);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UiHelpers.showProgress(initApplicationActivity, string, false);
    }

    public InitApplicationStateBinder(CallbackOwner callbackOwner) {
        super(callbackOwner);
    }
}
