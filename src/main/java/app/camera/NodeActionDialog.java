/*
 * Shows a non-cancelable replace, skip or cancel prompt for a copy that meets an existing node,
 * with the wording built from the is_folder and node_name arguments. Each button answers through
 * ConfirmationDialogListener.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;

public final class NodeActionDialog extends BaseHiltFragment<EnrollmentBase> {
    @Override
    public final BaseController createModel() {
        return new EnrollmentBase();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so it is closed through one of the three
        // buttons.
        setCancelable(false);
        FragmentActivity activity = getActivity();

        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // requireArguments throws if no arguments were set; a missing is_folder reads as
            // false, which gives the file wording.
            int messageId = requireArguments().getBoolean("is_folder") ? R.string.node_exists_folder_message : R.string.node_exists_file_message;
            String messageText = getString(messageId, requireArguments().getString("node_name"));
            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");

            AlertDialog dialog = builder
                    .setMessage(messageText)
                    .setPositiveButton(R.string.node_exists_replace, new ConfirmationDialogListener(this, 0))
                    .setNegativeButton(R.string.dialog_cancel, new ConfirmationDialogListener(this, 1))
                    .setNeutralButton(R.string.node_exists_skip, new ConfirmationDialogListener(this, 2))
                    .create();

            if (dialog != null) return dialog;
        }

        // Reached when the fragment is not attached to an activity.
        throw new IllegalStateException("Activity cannot be null");
    }
}
