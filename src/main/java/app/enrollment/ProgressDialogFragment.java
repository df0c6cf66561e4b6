/*
 * Indeterminate spinner dialog set up from required arguments: MESSAGE sets its text, and
 * FINISH_OWNER_ACTIVITY makes it cancelable and makes cancelling finish the host activity.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import kotlin.text.StringsKt;

public final class ProgressDialogFragment extends DialogFragment {
    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        if (requireArguments().getBoolean("FINISH_OWNER_ACTIVITY")) {
            requireActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments throw; a missing flag reads as false, which leaves the dialog
        // non-cancelable.
        setCancelable(requireArguments().getBoolean("FINISH_OWNER_ACTIVITY"));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
        dialog.setTitle("");
        dialog.setIndeterminate(true);
        // Style 0 is the spinner style.
        dialog.setProgressStyle(0);
        String message = requireArguments().getString("MESSAGE");
        // A null, empty or whitespace-only message leaves the dialog without message text.
        if (message != null && !StringsKt.isBlank(message)) {
            dialog.setMessage(message);
        }
        return dialog;
    }
}
