package requests;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModel;

/**
 * The enrolment screen's own view model (EnrollFragment keys it in its store): events asks the
 * screen to open the app password step over its sign-in views.
 */
public final class ImportViewModel extends ViewModel {
    public final D_2 events = new D_2();
}
