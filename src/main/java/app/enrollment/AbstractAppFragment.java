/*
 * Base dialog fragment for enrollment screens whose model is a new EnrollmentBase controller.
 */
package app.enrollment;

import app.dialogs.BaseModelDialogFragment;
import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;

public abstract class AbstractAppFragment extends BaseModelDialogFragment<EnrollmentBase> {

    @Override
    public final BaseController createModel() {
        return new EnrollmentBase();
    }
}
