package app.enrollment;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;

public class ManagedBaseFragment extends BaseFragment2<EnrollmentBase> {

    @Override
    public final BaseController createPresenter() {
        return new EnrollmentBase();
    }
}
