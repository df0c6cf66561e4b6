/*
 * Overrides BaseController's enrollment check to call ABLControl.isDeviceEnrolled statically
 * instead of going through BaseApplication.
 */
package app.enrollment.presenter;

import com.elrano.mobilecho.abl.core.ABLControl;

import app.mvp.BaseController;

public final class DeviceEnrollChecker extends BaseController {

    @Override
    public final boolean isDeviceEnrolled() {
        return ABLControl.isDeviceEnrolled();
    }
}
