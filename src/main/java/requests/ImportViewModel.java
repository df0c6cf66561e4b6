package requests;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The enrolment screen's own view model (EnrollFragment keys it in its store): events asks the
 * screen to open the app password step over its sign-in views.
 */
public final class ImportViewModel extends ViewModel {
    public final MutableLiveData events = new MutableLiveData();
}
