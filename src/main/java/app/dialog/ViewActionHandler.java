/*
 * Callback for the node delete started by DialogButtonListener: attaching shows the fragment's
 * loading state, and every delivered result, cast to CommandResult, closes the editor whatever it
 * holds.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import abl.sync.CommandResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;

public final class ViewActionHandler extends SimpleCallback {
    public ViewActionHandler(CallbackOwner owner) {
        super(owner);
    }

    @Override
    public final void deliver(CallbackOwner owner, Object result) {
        FolderEditFragment view = (FolderEditFragment) owner;
        // A delivered object that is not a CommandResult throws ClassCastException here before the
        // editor closes.
        CommandResult value = (CommandResult) result;
        Intrinsics.checkNotNullParameter(view, "view");
        view.closeEditor();
    }

    @Override
    public final void onAttach(CallbackOwner owner) {
        FolderEditFragment view = (FolderEditFragment) owner;
        Intrinsics.checkNotNullParameter(view, "view");
        view.showLoadingState();
    }
}
