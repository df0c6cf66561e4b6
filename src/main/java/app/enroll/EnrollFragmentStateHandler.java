package app.enroll;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.FirstRunActivity;

import async.dispatch.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                frag.getStateViewModel().idpLogin.j(new Event((Boolean) value));
                break;
            case 2: {
                // Changed credentials are stored: the launching screen gets RESULT_OK.
                FragmentActivity activity = frag.requireActivity();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 3:
                android.support.v4.media.session.a_2.B(frag);
                break;
            case 4:
                android.support.v4.media.session.a_2.Z(frag);
                break;
            case 5:
                android.support.v4.media.session.a_2.h0(frag, (String) value);
                break;
            case 6:
                android.support.v4.media.session.a_2.h0(frag, frag.getString(R.string.no_network_connection));
                break;
            case 7:
                android.support.v4.media.session.a_2.h0(frag, frag.getString(R.string.login_failed));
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
