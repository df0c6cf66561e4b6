/*
 * Presenter fragment base whose presenter is a new EnrollmentBase each time createPresenter runs.
 */
package app.enrollment;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;

public class ManagedBaseFragment extends PresenterFragment<EnrollmentBase> {

    @Override
    public final EnrollmentBase createPresenter() {
        return new EnrollmentBase();
    }
}
