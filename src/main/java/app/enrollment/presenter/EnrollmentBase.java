package app.enrollment.presenter;

import app.mvp.BaseController;

/**
 * Adds no members of its own; all behaviour comes from BaseController.
 */
public final class EnrollmentBase extends BaseController {

    /** Whether the device is enrolled with a management server. */
    public boolean isEnrolled() {
        return com.elrano.mobilecho.abl.app.BaseApplication.getControl().isDeviceEnrolled();
    }
}
