/*
 * Shows a yes/no alert for a node whose info is read from the fragment arguments. Both buttons get
 * a ConfirmActionListener holding that node, with kind 0 for yes and 1 for no, and the listener
 * reaches the view model through viewModelDelegate.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.cache.SwitchedInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.menu.NodeInfo;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;

public final class ConfirmDeleteDialogFragment extends HiltDialogFragmentBase {

    public final Lazy viewModelDelegate;

    public ConfirmDeleteDialogFragment() {
        SwitchedInitializer initializer = new SwitchedInitializer(6, this);
        // The initializer runs on the first getValue, which in the shown listener happens on a
        // button click.
        this.viewModelDelegate = LazyKt.lazy(initializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        // requireArguments throws if the fragment was created without arguments.
        Bundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        NodeInfo nodeInfo = UiHelpers.readNodeInfo(arguments);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.confirm_delete_title).setMessage(R.string.confirm_delete_message)
                .setPositiveButton(R.string.confirm_delete_yes, new ConfirmActionListener(this, nodeInfo, 0))
                .setNegativeButton(R.string.confirm_delete_no, new ConfirmActionListener(this, nodeInfo, 1));
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "let(...)");
        return dialog;
    }
}
