/*
 * Decides which NodeAction entries the edit menu offers for the nodes selected in the EditManager.
 * getAvailableOperations starts from every NodeAction value in declaration order and drops
 * single-node actions when more than one node is selected. It returns an empty list when nothing
 * is selected, always drops EDIT, and then removes each action that any selected node does not
 * allow. The static isEditable separately checks one node's handle state and, for server nodes,
 * the authentication method reported by the application's file handler service.
 */
package app.browser;

import app.edit.EditManager;
import auth.AuthMethod;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaCoreService;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Class to filter context menu items
 */
public final class EditMenuItems {
    /**
     * Edit operations manager
     */
    @NotNull
    public final EditManager editManager;

    /**
     * ctor for view model
     *
     * @param editManager Edit operations manager
     */
    public EditMenuItems(@NotNull EditManager editManager, int i) {
        super();
        // Both branches store the same manager, so i does not affect the result.
        switch (i) {
            case 1:
                this.editManager = editManager;
                break;
            default:
                this.editManager = editManager;
                break;
        }
    }

    /**
     * Returns true if the node allows modification.
     */
    public static boolean isEditable(@NotNull ABLDeviceNode node) {
        // A node that requires a handle but has handle 0 is rejected outright, unless its status
        // is 6.
        if (node.requiresHandle() && node.handle == 0 && node.status != 6) {
            return false;
        }

        boolean editable;
        if (node.isServer()) {
            // The service is looked up in the application-wide registry on every call. If the
            // registered object is not a JavaFileHandler, the cast throws.
            final JavaFileHandler fileHandler = (JavaFileHandler) (JavaCoreService) BaseApplication.app.services.get(JavaCoreServiceName.FILE_HANDLER);

            // Token-authenticated server nodes ignore the node's own edit flag
            if (fileHandler.getAuthenticationMethodForNode(node.nodeId) == AuthMethod.ABLAuthenticationToken) {
                editable = false;
            } else {
                editable = node.allowsEditing;
            }
        } else {
            editable = node.allowsEditing;
        }

        // Delete or rename rights still make the node editable. Example: a token-authenticated
        // server node with canRename true returns true even though editable is false.
        return editable || node.canDelete || node.canRename;
    }

    /**
     * Get available menu items for current selection
     *
     * @return Operations list
     */
    public final ArrayList getAvailableOperations() {
        final EditManager editManager = this.editManager;
        final ArrayList arrayList;
        final int size = editManager.selectedNodes.size();
        final NodeAction[] values = NodeAction.values();

        if (size > 1) {
            // Actions that only apply to a single node
            final List excluded = CollectionsKt.listOf(new NodeAction[]{NodeAction.SYNC, NodeAction.BOOKMARK, NodeAction.RENAME, NodeAction.OPEN_IN, NodeAction.CHECK_OUT, NodeAction.CHECK_IN, NodeAction.DISCARD_CHECK_OUT});

            // LinkedHashSet keeps the enum declaration order, so the menu order matches
            // NodeAction.values(). mapCapacity sizes the set so it does not grow.
            final LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(values.length));

            ArraysKt.toCollection(values, linkedHashSet);
            linkedHashSet.removeAll(excluded);
            arrayList = (ArrayList) CollectionsKt.toMutableList(linkedHashSet);
        } else {
            arrayList = (ArrayList) ArraysKt.toMutableList(values);
        }

        // An empty selection clears the list and returns early, so the per-node filtering below
        // never runs without nodes.
        if (size == 0) {
            arrayList.clear();

            return arrayList;
        }

        // EDIT is always removed from the result, whatever the selection.
        arrayList.remove(NodeAction.EDIT);

        // An action survives only if every selected node allows it. Removing an absent element is
        // a no-op, so repeated removals across nodes are harmless. Example: with two nodes where
        // only the second has canCopy false, COPY is dropped on the second pass.
        for (ABLDeviceNode selectedDeviceNode : (LinkedHashSet<ABLDeviceNode>) editManager.selectedNodes) {
            if (selectedDeviceNode.isReadOnly() || !selectedDeviceNode.canSync) {
                arrayList.remove(NodeAction.SYNC);
            }

            if (selectedDeviceNode.isReadOnly() || !selectedDeviceNode.canBookmark) {
                arrayList.remove(NodeAction.BOOKMARK);
            }

            if (!selectedDeviceNode.canDelete) {
                arrayList.remove(NodeAction.DELETE);
            }

            if (!selectedDeviceNode.canCopy) {
                arrayList.remove(NodeAction.COPY);
            }

            if (!selectedDeviceNode.canMove) {
                arrayList.remove(NodeAction.MOVE);
            }

            if (!selectedDeviceNode.canRename) {
                arrayList.remove(NodeAction.RENAME);
            }

            // SHARE stays if the node can share, allows email, or allows single sharing while
            // exactly one node is selected. Example: two nodes that only have canShareSingle lose
            // SHARE.
            if (!selectedDeviceNode.canShare && !selectedDeviceNode.allowsEmail && (!selectedDeviceNode.canShareSingle || size > 1)) {
                arrayList.remove(NodeAction.SHARE);
            }

            // OPEN_IN is dropped for any folder, even one whose allowsOpenIn flag is true.
            if (!selectedDeviceNode.allowsOpenIn || selectedDeviceNode.isFolder) {
                arrayList.remove(NodeAction.OPEN_IN);
            }

            if (!selectedDeviceNode.canCheckOut) {
                arrayList.remove(NodeAction.CHECK_OUT);
            }

            if (!selectedDeviceNode.canCheckIn) {
                arrayList.remove(NodeAction.CHECK_IN);
            }

            if (!selectedDeviceNode.canDiscardCheckOut) {
                arrayList.remove(NodeAction.DISCARD_CHECK_OUT);
            }
        }

        return arrayList;
    }
}
