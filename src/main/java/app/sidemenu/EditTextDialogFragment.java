/*
 * Builds a dialog whose text field is prefilled with the name of a node read from the fragment
 * arguments. The node is first stored on a lazily created FileHandlerViewModel, and the prefilled
 * name is read back from that model. The positive button's DialogClickListener receives the
 * EditText along with this fragment, and the negative button gets a CancelClickListener.
 */
package app.sidemenu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import actions.CancelClickListener;
import app.browser.FileHandlerViewModel;
import app.browser.ViewModelInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.bookmark.DialogClickListener;
import app.menu.NodeInfo;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextDialogFragment extends HiltFragment {
    /**
     * Created on the first getValue, so the view model is not resolved until the dialog is built.
     */
    public final Lazy viewModel;

    public EditTextDialogFragment() {
        ViewModelInitializer initializer = new ViewModelInitializer(10, this);
        this.viewModel = LazyKt.lazy(initializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        // No parent is passed here; the dialog takes the view as its content through setView.
        View view = inflater.inflate(R.layout.bookmark_name_dialog, null);
        EditText text = (EditText) view.findViewById(R.id.bookmark_name_edit_text);
        FileHandlerViewModel vtext = (FileHandlerViewModel) this.viewModel.getValue();
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so callers must supply a bundle that holds the node.
        Bundle arguments = this.requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        NodeInfo node = UiHelpers.readNodeInfo(arguments);
        vtext.getClass();
        vtext.currentSyncType = node;
        text.setText(((FileHandlerViewModel) this.viewModel.getValue()).currentSyncType.name);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.requireActivity());
        dialog.setTitle(this.getString(R.string.add_bookmark));
        dialog.setView(view);
        dialog.setPositiveButton(R.string.add_sync_folder_add, new DialogClickListener(2, this, text));
        dialog.setNegativeButton(R.string.dialog_cancel, new CancelClickListener(2, this));
        AlertDialog dialogClick = dialog.create();
        Intrinsics.checkNotNullExpressionValue(dialogClick, "create(...)");
        return dialogClick;
    }
}
