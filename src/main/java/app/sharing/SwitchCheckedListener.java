package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elrano.mobilecho.R;

import app.chart.ChartAxisTitleDialog;
import app.chart.ChartTitleDialog;
import app.dialog.listener.DialogClickListener;
import app.dialogs.LoginDialogFragment;
import app.enroll.LoginFragment;
import app.enroll.LoginViewModel;
import app.password.IdleTimeoutFragment;
import async.dispatch.Event;
import kotlin.Unit;

/**
 * One check-change listener for several switches and check boxes; kind picks the case and target
 * must have the type that case casts it to.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                // ShareLinkFragment's "allow editing" switch: submitShareLink reads its checked
                // state, nothing else follows it.
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");
                return;
            case 2: {
                // One listener serves both axis switches: the field beside the switch follows it.
                ChartAxisTitleDialog dialog = (ChartAxisTitleDialog) target;
                TextView edit = buttonView == dialog.xAxisSwitch ? dialog.xAxisEdit : dialog.yAxisEdit;
                followSwitch(edit, isChecked, R.string.cm_chart_axis_title);
                return;
            }
            case 3: {
                ChartTitleDialog dialog = (ChartTitleDialog) target;
                followSwitch(dialog.titleEdit, isChecked, R.string.cm_chart_title);
                return;
            }
            case 5:
                ((LoginDialogFragment) target).getPresenter().savePassword = isChecked;
                return;
            case 6: {
                IdleTimeoutFragment fragment = (IdleTimeoutFragment) target;
                if (isChecked) {
                    // MainActivity opens SecurityFragment (a new password, no current one) on this event.
                    fragment.getViewModel().resultState.setValue(new Event(Unit.INSTANCE));
                    return;
                }
                // Turning the app password off asks for it first: app.bookmark.DialogClickListener
                // case 1 checks it and disables the password; cancelling switches back on.
                EditText input = new EditText(fragment.requireContext());
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                input.setHint(R.string.password_hint);
                DialogClickListener cancel = new DialogClickListener(29, fragment);
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.settings_password_enter)
                        .setView(input)
                        .setPositiveButton(R.string.password_ok, new app.bookmark.DialogClickListener(1, input, fragment))
                        .setNegativeButton(R.string.dialog_button_cancel, cancel)
                        .setOnCancelListener(d -> fragment.refreshControls(true))
                        .show();
                return;
            }
            default:
                // LoginFragment's "save password" box: enrolment logs in again with the saved
                // password when it is set.
                LoginViewModel model = (LoginViewModel) ((LoginFragment) target).getViewModel();
                model.setAutoLogin(isChecked);
        }
    }

    private static void followSwitch(TextView edit, boolean isChecked, int defaultTitle) {
        if (edit == null) {
            return;
        }
        edit.setEnabled(isChecked);
        // As when the dialog opens: an enabled title that is empty shows the default title.
        if (isChecked && edit.getText().length() == 0) {
            edit.setText(defaultTitle);
        }
    }
}
