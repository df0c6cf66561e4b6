/*
 * Zero-argument action that ClipboardSessionViewModel installs as the two sources of its
 * DeviceNodeHandler. Kind 0 puts the edit manager's selected items on the clipboard as a copy: it
 * hands them to the handler with true, stores a COPY FileListState in the ImportController and
 * refreshes the paste state. Any other kind does the same as a move, with false and MOVE, and then
 * records the current folder's NodeInfo on the selection MenuController.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuController;
import app.devices.DeviceNodeHandler;
import app.edit.EditManager;
import app.importstate.FileListState;
import app.importstate.ImportController;
import app.menu.NodeInfo;

import java.util.List;

public final class ClipboardActionLambda implements kotlin.jvm.functions.Function0 {
    public final ClipboardSessionViewModel owner;
    public final int kind;

    public ClipboardActionLambda(ClipboardSessionViewModel clipboardSessionViewModel, int i) {
        this.kind = i;
        this.owner = clipboardSessionViewModel;
    }

    @Override
    public final Object invoke() {
        ClipboardSessionViewModel clipboardSessionViewModel = this.owner;
        switch (this.kind) {
            case 0:
                EditManager editManager = clipboardSessionViewModel.editManager;
                List selectedItems = editManager.selectedItems;
                DeviceNodeHandler deviceNodeHandler = clipboardSessionViewModel.clipboardOperationsManager;
                deviceNodeHandler.getClass();
                Intrinsics.checkNotNullParameter(selectedItems, "nodes");
                // This boolean is the only difference from the handler call in the move branch,
                // which passes false.
                deviceNodeHandler.setClipboardNodes(selectedItems, true);
                FileListState fileListState = new FileListState(editManager.selectedItems, null, SortMode.COPY, 2);
                ImportController importController = clipboardSessionViewModel.clipboardStateManager;
                // The new state is assigned before updatePasteState, so listeners read the updated
                // FileListState.
                importController.state = fileListState;
                importController.updatePasteState();
                return kotlin.Unit.INSTANCE;
            default:
                EditManager editManager2 = clipboardSessionViewModel.editManager;
                List selectedItems2 = editManager2.selectedItems;
                DeviceNodeHandler deviceNodeHandler2 = clipboardSessionViewModel.clipboardOperationsManager;
                deviceNodeHandler2.getClass();
                Intrinsics.checkNotNullParameter(selectedItems2, "nodes");
                deviceNodeHandler2.setClipboardNodes(selectedItems2, false);
                // The handler and the FileListState get the same selectedItems reference, read
                // from the edit manager.
                FileListState fileListState2 = new FileListState(editManager2.selectedItems, null, SortMode.MOVE, 2);
                ImportController importController2 = clipboardSessionViewModel.clipboardStateManager;
                importController2.state = fileListState2;
                importController2.updatePasteState();
                // The current folder is read when the move action runs, and currentNode keeps that
                // value until something else assigns it.
                NodeInfo nodeInfo = clipboardSessionViewModel.dataSourceManager.currentFolder().nodeInfo;
                MenuController menuController = clipboardSessionViewModel.selectionState;
                menuController.getClass();
                Intrinsics.checkNotNullParameter(nodeInfo, "<set-?>");
                menuController.currentNode = nodeInfo;
                return kotlin.Unit.INSTANCE;
        }
    }
}
