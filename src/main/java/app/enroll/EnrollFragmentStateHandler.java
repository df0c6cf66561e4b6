package app.enroll;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

import async.dispatch.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.UiHelpers;

/**
 * The observers EnrollFragmentBase builds over its tab's view model: 0 is the enroll button press
 * (while the tab is resumed), 1 to 8 follow serverValidation, enrollResult, progress, loginStart,
 * message, offline, authRequired and succeeded.
 */
public final class EnrollFragmentStateHandler implements Function1<Object, Unit> {
    public final EnrollFragmentBase fragment;
    public final int kind;

    public EnrollFragmentStateHandler(EnrollFragmentBase fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        EnrollFragmentBase frag = fragment;
        switch (kind) {
            case 0:
                // The enroll button runs the resumed tab's step.
                frag.loadCertificate();
                break;
            case 1:
                // Whether the tab's input is complete enables the enroll button.
                frag.getStateViewModel().idpLogin.setValue(new Event((Boolean) value));
                break;
            case 2: {
                // Changed credentials are stored: the launching screen gets RESULT_OK.
                FragmentActivity activity = frag.requireActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 3:
                UiHelpers.hideProgress(frag);
                break;
            case 4:
                UiHelpers.showProgress(frag);
                break;
            case 5:
                UiHelpers.showMessage(frag, (String) value);
                break;
            case 6:
                UiHelpers.showMessage(frag, frag.getString(R.string.no_network_connection));
                break;
            case 7:
                UiHelpers.showMessage(frag, frag.getString(R.string.login_failed));
                break;
            default: {
                // Enrolled: the first run goes on to the enrollment progress screen; any other
                // launcher gets RESULT_OK.
                FragmentActivity activity = frag.requireActivity();
                if (activity instanceof FirstRunActivity) {
                    ((FirstRunActivity) activity).setOrientationAndShowFragment();
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
