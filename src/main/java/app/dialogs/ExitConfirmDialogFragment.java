/*
 * Asks the user to confirm leaving, and ends the host activity however the dialog closes: onCancel
 * and onDismiss both call finish(). The OK button's action goes to DialogClickListener, which is
 * built with mode 18 and this fragment.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.listener.DialogClickListener;
import com.elrano.mobilecho.R;

public final class ExitConfirmDialogFragment extends Hilt_ExitConfirmDialogFragment {
    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        requireActivity().finish();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a positive button is set; closing the dialog any other way goes through cancel or
        // dismiss, and both still finish the activity.
        AlertDialog create = new AlertDialog.Builder(requireActivity()).setMessage(R.string.exit_confirm_message).setPositiveButton(R.string.dialog_ok, new DialogClickListener(18, this)).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        requireActivity().finish();
    }
}
