package app.sharing;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.chart.ChartAxisTitleDialog;
import app.chart.ChartTitleDialog;
import app.dialogs.LoginDialogFragment;
import app.password.IdleTimeoutFragment;
import app.password.SecurityFragment;

import com.elrano.mobilecho.app.activity.MainActivity;

/**
 * Switch and check box changes, by kind. 0: the share screen's "allow editing" switch; members who
 * may not edit may not invite others either, so the invite switch follows it. 2: the chart axis
 * title dialog; each axis switch enables its title field. 3: the chart title dialog; the switch
 * enables the title field. 5: the sign-in dialog's save-password box; the dialog's credentials
 * take the choice. 6: the app password switch of the idle timeout screen; turning it on opens
 * the screen that sets the password, turning it off asks for the current password before the
 * password is removed (app.bookmark.DialogClickListener 1). 7: the enrolment sign-in's
 * save-password box, whose state the screen reads when it signs in.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                ShareLinkFragment fragment = (ShareLinkFragment) target;
                fragment.getAllowInvite().setEnabled(isChecked);
                if (!isChecked) {
                    fragment.getAllowInvite().setChecked(false);
                }
                return;
            }
            case 2: {
                ChartAxisTitleDialog dialog = (ChartAxisTitleDialog) target;
                if (button == dialog.xAxisSwitch) {
                    if (dialog.xAxisEdit != null) dialog.xAxisEdit.setEnabled(isChecked);
                } else if (dialog.yAxisEdit != null) {
                    dialog.yAxisEdit.setEnabled(isChecked);
                }
                return;
            }
            case 3: {
                ChartTitleDialog dialog = (ChartTitleDialog) target;
                if (dialog.titleEdit != null) dialog.titleEdit.setEnabled(isChecked);
                return;
            }
            case 5:
                ((LoginDialogFragment) target).saveCredentials();
                return;
            case 6: {
                IdleTimeoutFragment fragment = (IdleTimeoutFragment) target;
                if (isChecked) {
                    ((MainActivity) fragment.requireActivity()).showFragment(new SecurityFragment(), true, SecurityFragment.class.getName());
                    return;
                }
                EditText password = new EditText(fragment.requireContext());
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(com.elrano.mobilecho.R.string.app_password_prompt_disable)
                        .setView(password)
                        .setPositiveButton(com.elrano.mobilecho.R.string.cm_btn_ok, new app.bookmark.DialogClickListener(1, password, fragment))
                        .setNegativeButton(com.elrano.mobilecho.R.string.cm_btn_cancel, (dialog, which) -> fragment.refreshControls(true))
                        .setOnCancelListener(dialog -> fragment.refreshControls(true))
                        .show();
                return;
            }
            case 7:
                return;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
