package app.camera2;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;

public final class NodeActionDialog extends BaseHiltFragment<EnrollmentBase> {
    @Override
    public final BaseController createModel() {
        return new EnrollmentBase();
    }

    /**
     * Not cancelable, so the dialog closes only through a button and a reply is always sent.
     * Arguments are required: is_folder selects the folder or file message, and node_name is
     * formatted into it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        FragmentActivity activity = getActivity();

        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            int messageId = requireArguments().getBoolean("is_folder") ? 2131886447 : 2131886446;
            String messageText = getString(messageId, requireArguments().getString("node_name"));
            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");

            AlertDialog dialog = builder
                    .setMessage(messageText)
                    .setPositiveButton(2131886369, new ConfirmationDialogListener(this, 0))
                    .setNegativeButton(2131886203, new ConfirmationDialogListener(this, 1))
                    .setNeutralButton(2131886411, new ConfirmationDialogListener(this, 2))
                    .create();

            if (dialog != null) return dialog;
        }

        // Reached when the fragment has no activity.
        throw new IllegalStateException("Activity cannot be null");
    }
}
