/*
 * Session activity whose controller is always a new EnrollmentBase, built when none is cached.
 */
package app.camera;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;

public abstract class DefaultSessionActivity extends BaseSessionActivity {

    @Override
    public final BaseController createState() {
        return new EnrollmentBase();
    }
}
