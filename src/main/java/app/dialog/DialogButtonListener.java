/*
 * Click handler for an AlertDialog button bound to one item id. Mode 0 starts deleting that node,
 * or closes the editor when the id is -1; any other mode stores the id as the fragment's folder
 * id. Both branches dismiss the dialog last.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import abl.sync.DeleteNodeSequence;
import abl.sync.OperationManager;
import app.command.CommandTarget;
import app.mvp.BaseController;
import app.settings.ActionDispatcher;

public final class DialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final FolderEditFragment owner;
    public final long itemId;
    public final AlertDialog dialog;

    public DialogButtonListener(FolderEditFragment owner, long itemId, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.itemId = itemId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final long nodeId = itemId;
        switch (mode) {
            default:
                owner.setFolderId(nodeId);
                dialog.dismiss();
                break;
            case 0:
                FolderEditFragment editFragment = owner;
                if (nodeId != -1L) {
                    // The fragment's model must be a CommandTarget, or this cast throws
                    // ClassCastException.
                    BaseController presenter = (CommandTarget) editFragment.getModel();
                    ViewActionHandler handler = new ViewActionHandler(editFragment);
                    // The delete sequence gets the presenter's user-request listener;
                    // ViewActionHandler, handed on through ActionDispatcher, shows loading on
                    // attach and closes the editor on delivery.
                    OperationManager.instance.addListener(
                            new DeleteNodeSequence(nodeId, 0L, presenter.getUserRequestListener()),
                            new ActionDispatcher(8, presenter, handler));
                } else {
                    editFragment.closeEditor();
                }
                dialog.dismiss();
                break;
        }
    }
}
