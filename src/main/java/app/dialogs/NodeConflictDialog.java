/*
 * Asks how to resolve a name clash for the node named in the arguments, using the folder or file
 * wording depending on "is_folder". Replace, keep both and cancel map to
 * ConflictChoiceClickListener choices 0, 1 and 2. The dialog is not cancellable, so a button press
 * is the only way out.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import com.elrano.mobilecho.R;

public final class NodeConflictDialog extends InjectableDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isFolder = false;
        setCancelable(false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            Bundle arguments = getArguments();
            // Missing arguments or a missing flag leave isFolder false, which selects the file
            // wording.
            if (arguments != null) {
                isFolder = arguments.getBoolean("is_folder");
            }

            Bundle arguments2 = getArguments();

            String nodeName;
            // Without a node name there is no message to build, so this throws an AssertionError
            // instead of showing a dialog.
            if (arguments2 == null || (nodeName = arguments2.getString("node_name")) == null) {
                throw new AssertionError("Node name must be non-null during conflict scenario");
            }

            String message = requireActivity().getString(isFolder ? R.string.node_conflict_folder : R.string.node_conflict_file, nodeName);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            AlertDialog dialog = builder.setMessage(message).setPositiveButton(R.string.node_conflict_replace, new ConflictChoiceClickListener(this, 0)).setNeutralButton(R.string.node_conflict_keep_both, new ConflictChoiceClickListener(this, 1)).setNegativeButton(R.string.dialog_cancel, new ConflictChoiceClickListener(this, 2)).create();
            if (dialog != null) {
                return dialog;
            }
        }

        // Thrown when no activity is attached, and also if the built dialog comes back null.
        throw new IllegalStateException("Activity cannot be null");
    }
}
