/*
 * Browses a folder tree starting at one node, keeping visited pages in a stack whose head is the
 * page on screen. The constructor pushes the root page for node nodeId under parent 0; select
 * pushes a child page, bind pops the head, and unbind drops back to the root alone. createPage
 * builds each page from the current head, so breadcrumbs grow by one entry per level. pageKind
 * records whether a child was selected since the last load, which decides what getPreviewData
 * reports, and the view mode is stored per node through the file handler.
 */
package browser;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.domain.nodesmanager.datasourcemanager.NodeNotFoundException;

import app.common.AppUtils;
import app.ui.UiHelpers;

import app.device.FolderContent;
import app.device.FolderState;
import app.device.PreviewNodeData;
import app.device.NodeType;

import app.permission.DevicePermissions;

import app.filelist.IconProvider;
import app.filelist.ViewMode;

import app.nodes.ConnectionType;

import app.selection.NameCount;

import app.enums.IntEnums;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FolderBrowserViewModel extends FolderState {
    public final FolderContent rootPage;
    /**
     * Stack of FolderContent pages with the current page at the head. getFolder reads the head, so
     * an empty stack makes it throw.
     */
    public final ArrayDeque pageStack;
    public NodeType pageKind;
    public final long nodeId;
    public final JavaFileHandler fileHandler;
    public final JavaSettings settings;
    public final ConnectionType nodeType;

    public FolderBrowserViewModel(long j, JavaFileHandler javaFileHandler, JavaSettings javaSettings) {
        this.nodeId = j;
        this.fileHandler = javaFileHandler;
        this.settings = javaSettings;
        // The stack must exist before createPage runs below, because createPage peeks it for the
        // parent's breadcrumbs. On this first call the peek is null, so the trail starts empty.
        this.pageStack = new ArrayDeque();
        this.nodeType = ConnectionType.CHILD;
        this.pageKind = NodeType.TOP_LEVEL;
        // The start node must be a direct child of parent 0; otherwise the constructor throws
        // NodeNotFoundException with that id.
        ABLDeviceNode findChildNodeInParent = javaFileHandler.findChildNodeInParent(j, 0L);
        if (findChildNodeInParent != null) {
            this.pageStack.push(createPage(findChildNodeInParent));
            Object first = this.pageStack.getFirst();
            Intrinsics.checkNotNullExpressionValue(first, "getFirst(...)");
            this.rootPage = (FolderContent) first;
            int viewType = getViewType();
            this.refreshEvents.setValue(IconProvider.toLayoutType(viewType));
            return;
        }
        throw new NodeNotFoundException(j);
    }

    @Override
    public final long getNodeId() {
        return this.nodeId;
    }

    @Override
    public final ConnectionType getNodeType() {
        return this.nodeType;
    }

    @Override
    public final PreviewNodeData getPreviewData() {
        // pageKind is FOLDER after a select and TOP_LEVEL after construction or load. The current
        // page is previewed only after a child was entered; otherwise the root page is.
        return this.pageKind == NodeType.FOLDER ? new PreviewNodeData(getFolder().nodeInfo, NodeType.FOLDER) : new PreviewNodeData(this.rootPage.nodeInfo, NodeType.TOP_LEVEL);
    }

    @Override
    public final FolderContent getFolder() {
        Object first = this.pageStack.getFirst();
        Intrinsics.checkNotNullExpressionValue(first, "getFirst(...)");
        return (FolderContent) first;
    }

    @Override
    public final void bind() {
        // Removes the current page so the page below it becomes the head again.
        Objects.toString((FolderContent) this.pageStack.pop());
    }

    @Override
    public final void unbind() {
        // Returns to a one-page stack holding the root, whatever depth was reached.
        this.pageStack.clear();
        this.pageStack.push(this.rootPage);
    }

    @Override
    public final void load() {
        this.pageKind = NodeType.TOP_LEVEL;
    }

    @Override
    public final void refresh() {
        // A stored type of 2 maps to GRID and anything else maps to LIST. The mode is saved under
        // this browser's nodeId, not the current page's id, and then published to observers.
        ViewMode viewMode = getViewType() == 2 ? ViewMode.GRID : ViewMode.LIST;
        this.fileHandler.setViewTypeForNodeID(this.nodeId, viewMode.viewType);
        this.refreshEvents.setValue(viewMode);
    }

    @Override
    public final void select(long nodeId) {
        this.pageKind = NodeType.FOLDER;
        // Id -1 opens a page for ABLDeviceNode.EMPTY instead of looking up a node.
        if (nodeId == -1) {
            ABLDeviceNode aBLDeviceNode = ABLDeviceNode.EMPTY;
            Intrinsics.checkNotNull(aBLDeviceNode);
            this.pageStack.push(createPage(aBLDeviceNode));
            return;
        }
        // The child is looked up under the current page's id, so only a direct child of the shown
        // folder can be opened; any other id throws NodeNotFoundException.
        ABLDeviceNode findChildNodeInParent = this.fileHandler.findChildNodeInParent(nodeId, getFolder().nodeInfo.id);
        if (findChildNodeInParent != null) {
            this.pageStack.push(createPage(findChildNodeInParent));
        } else {
            throw new NodeNotFoundException(nodeId);
        }
    }

    public final FolderContent createPage(ABLDeviceNode aBLDeviceNode) {
        List list;
        FolderContent folderContent = (FolderContent) this.pageStack.peekFirst();
        // The new trail copies the head page's breadcrumbs and appends one entry whose count is
        // the old length: the root gets 0, its child 1 and a grandchild 2.
        if (folderContent == null || (list = folderContent.breadcrumbs) == null) {
            list = CollectionsKt.emptyList();
        }
        int size = list.size();
        // The label is blanked when AppUtils.isAccessAppMissing() is true, except for nodes of
        // type 8.
        NameCount nameCount = new NameCount(AppUtils.isAccessAppMissing() && aBLDeviceNode.type != 8 ? "" : aBLDeviceNode.name, size);
        List mutableList = CollectionsKt.toMutableList(list);
        mutableList.add(nameCount);
        List<ABLDeviceNode> children = listChildren(aBLDeviceNode.nodeId);
        return new FolderContent(UiHelpers.toNodeInfo(aBLDeviceNode), aBLDeviceNode, children, mutableList, new DevicePermissions(aBLDeviceNode, this.settings), 88);
    }

    @Override
    public final List<ABLDeviceNode> listChildren(long parentNodeId) {
        JavaFileHandler javaFileHandler = this.fileHandler;
        // Each child id is looked up under parentNodeId in array order and ids that return null
        // are skipped. A null id array yields an empty list.
        long[] childNodesForParentID = javaFileHandler.getChildNodesForParentID(parentNodeId);
        ArrayList arrayList = new ArrayList(childNodesForParentID != null ? childNodesForParentID.length : 0);
        if (childNodesForParentID != null) {
            int length = childNodesForParentID.length;
            int i = 0;
            while (i < length) {
                long j = childNodesForParentID[i];
                ABLDeviceNode findChildNodeInParent = javaFileHandler.findChildNodeInParent(j, parentNodeId);
                if (findChildNodeInParent != null) {
                    arrayList.add(findChildNodeInParent);
                }
                i++;
            }
        }
        return arrayList;
    }

    // Maps the stored view type of this node back to its view mode value; falls back to 1.
    public final int getViewType() {
        int viewTypeForNodeID = this.fileHandler.getViewTypeForNodeID(this.nodeId);
        for (int i : IntEnums.values(3)) {
            if (IntEnums.ordinal(i) == viewTypeForNodeID) {
                return i;
            }
        }
        return 1;
    }
}
