/*
 * Rename dialog for one node. createModel turns the arguments into a NameNodeReference holding the
 * parent id and current name, and createView pre-fills the input with that name and hides the
 * icon. submitFileName queues a RenameFileCommand with the typed name on OperationManager. The
 * view model is built lazily and is forced into existence on cancel.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import abl.sync.OperationManager;
import abl.sync.RenameFileCommand;
import app.cache.SwitchedInitializer;
import app.coroutine.NameNodeReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.menu.NodeInfo;
import app.settings.ActionDispatcher;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

public final class RenameNodeFragment extends InjectableGenericFragment<RenameNodeFragment, NameNodeReference> {
    public static final int DEFAULT_ARG = 0;

    public final Lazy viewModel;

    public RenameNodeFragment() {
        SwitchedInitializer switchedInitializer = new SwitchedInitializer(
                24, this);
        // Nothing is built here; the first getValue call runs the initializer, and later calls
        // reuse its result.
        this.viewModel = LazyKt.lazy(switchedInitializer);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.toString();
        super.onCancel(dialog);
        // Reading the lazy value creates the view model if nothing touched it before the cancel.
        this.viewModel.getValue().getClass();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NameNodeReference nameNodeReference = (NameNodeReference) getModel();
        EditText editText = this.input;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("input");
            throw null;
        }
        String nodeName = nameNodeReference.childNodeName;
        editText.setText(nodeName);
        // Puts the cursor after the last character; "notes.txt" puts it at index 9, so typing
        // extends the old name.
        editText.setSelection(nodeName.length());

        ImageView imageView = this.icon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("icon");
        throw null;
    }

    @Override
    public final String getPositiveButtonText() {
        // The title and the positive button share the same rename label.
        String string = getString(R.string.dialog_button_rename);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final String getTitleText() {
        String string = getString(R.string.dialog_button_rename);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void submitFileName() {
        EditText editText = this.input;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("input");
            throw null;
        }
        // The text is passed on exactly as typed, without trimming.
        String newName = editText.getText().toString();
        NameNodeReference nameNodeReference = (NameNodeReference) getModel();
        SaveAction closeDialogPresenter = new SaveAction(this);
        Intrinsics.checkNotNullParameter(newName, "newName");

        // The command carries the node id, request listener, old name and new name, and the
        // ActionDispatcher receives the reference and a SaveAction bound to this fragment.
        OperationManager.instance.addListener(
                new RenameFileCommand(nameNodeReference.nodeId, nameNodeReference.getUserRequestListener(), nameNodeReference.childNodeName, newName),
                new ActionDispatcher(7, nameNodeReference, closeDialogPresenter));
    }

    /**
     * Left empty because createView hides the icon.
     */
    @Override
    public final void updateIcon() {
    }

    @Override
    public final NameNodeReference createModel() {
        Bundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        NodeInfo nodeInfo = UiHelpers.readNodeInfo(arguments);
        String nodeName = nodeInfo.name;
        // TextUtils.isEmpty treats null like "", so either one ends in the AssertionError below.
        if (!TextUtils.isEmpty(nodeName)) {
            return new NameNodeReference(nodeInfo.parentId, nodeName);
        }
        throw new AssertionError("The passed node name is empty");
    }
}
