package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.menu.NodeInfo;
import app.ui.UiHelpers;

import com.elrano.mobilecho.R;

/**
 * Tells the user that a bookmark's location is no longer available; the bookmark is the NodeInfo
 * in the arguments.
 */
public final class MissingBookmarkDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NodeInfo bookmark = UiHelpers.readNodeInfo(requireArguments());
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_missing_bookmark_data_source_title)
                .setMessage(getString(R.string.dialog_missing_bookmark_data_source_message, bookmark.name))
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
