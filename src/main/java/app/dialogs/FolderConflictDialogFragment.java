/*
 * Builds a non-cancelable alert about the conflicting folders named in the "conflicting_folders"
 * argument. Merge is wired to listener index 0 and Cancel to index 1, so the user must pick one of
 * the two answers.
 */
package app.dialogs;

import android.app.AlertDialog;
import app.enrollment.AbstractAppFragment;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FolderConflictDialogFragment extends AbstractAppFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps do nothing, so the conflict is always answered through a
        // button.
        this.setCancelable(false);

        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        } else {
            FolderConflictClickListener clickListener0 = new FolderConflictClickListener(this, 0);
            FolderConflictClickListener clickListener1 = new FolderConflictClickListener(this, 1);

            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            Bundle arguments = this.getArguments();
            String messageKey = "conflicting_folders";
            ArrayList list = arguments != null ? arguments.getStringArrayList(messageKey) : null;
            // Also reached when the fragment was given no arguments at all.
            if (list == null) {
                throw new AssertionError("Conflicting folders must be non-null since the folders conflict is existing");
            } else {
                // Exactly one folder gets a message naming it; for example ["Photos"] names
                // Photos. An empty list, or two or more folders, gets the generic message.
                String message = list.size() == 1?this.getString(R.string.folder_conflict_single, list.get(0)):this.getString(R.string.folder_conflict_multiple);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                return dialog.setMessage(message).setPositiveButton(R.string.folder_conflict_merge, clickListener0).setNegativeButton(R.string.dialog_cancel, clickListener1).create();
            }
        }
    }
}
