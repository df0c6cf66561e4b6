/*
 * Presents the single top-level "Bookmarks" node as a fixed folder page. The constructor looks up
 * that node under parent 0 and builds one FolderContent from it and its direct children. It also
 * sets the layout once, and the page never changes afterwards. Navigation calls either do nothing
 * or throw, because bookmarks here are only shown and must be opened as a separate data source.
 */
package browser;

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

import app.filelist.IconProvider;
import app.filelist.ViewMode;

import app.menu.NodeInfo;

import app.nodes.ConnectionType;
import app.nodes.NodeSectionBuilder;

import app.permission.DevicePermissions;

import app.selection.NameCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BookmarksBrowserViewModel extends FolderState {
    public final JavaFileHandler fileHandler;
    public final FolderContent content;
    /**
     * Always FAVORITES; getNodeType returns it unchanged.
     */
    public final ConnectionType nodeType;

    public BookmarksBrowserViewModel(JavaFileHandler fileHandler, JavaSettings settings, NodeSectionBuilder nodesProvider) {
        // fileHandler has to be set before listChildren runs further down, because that method
        // reads it.
        this.fileHandler = fileHandler;
        this.nodeType = ConnectionType.FAVORITES;
        String string = "Bookmarks";
        // The lookup is by name under parent id 0. If no such child exists, the constructor throws
        // NodeNotFoundException with id 0 and the object is never built.
        ABLDeviceNode findChildNodeWithNameInParent = nodesProvider.fileHandler.findChildNodeWithNameInParent(string, 0L);
        if (findChildNodeWithNameInParent != null) {
            Objects.toString(findChildNodeWithNameInParent);
            NodeInfo nodeInfo = UiHelpers.toNodeInfo(findChildNodeWithNameInParent);
            List<ABLDeviceNode> listChildNodes = listChildren(findChildNodeWithNameInParent.nodeId);
            // The breadcrumb trail holds one entry at depth 0, and its label is left empty when
            // AppUtils.isAccessAppMissing() is true.
            NameCount nameCount = new NameCount(AppUtils.isAccessAppMissing() ? "" : findChildNodeWithNameInParent.name, 0);
            List list = new ArrayList();
            list.add(nameCount);
            DevicePermissions devicePermissions = new DevicePermissions(findChildNodeWithNameInParent, settings);
            this.content = new FolderContent(nodeInfo, findChildNodeWithNameInParent, listChildNodes, list, devicePermissions, 88);
            // Layout type 3 is fixed here, and refresh refuses to change it.
            this.refreshEvents.setValue(IconProvider.toLayoutType(3));
            return;
        }
        throw new NodeNotFoundException(0);
    }

    @Override
    public final long getNodeId() {
        // The id is read from the found node's NodeInfo inside content rather than from a separate
        // field.
        return this.content.nodeInfo.id;
    }

    @Override
    public final ConnectionType getNodeType() {
        return this.nodeType;
    }

    @Override
    public final PreviewNodeData getPreviewData() {
        return new PreviewNodeData(this.content.nodeInfo, NodeType.BOOKMARK);
    }

    @Override
    public final FolderContent getFolder() {
        return this.content;
    }

    @Override
    public final void bind() {
        // This root page has no previous page to return to, so binding always throws.
        throw new RuntimeException("Nothing to close here. We should be closing the app at this point!");
    }

    @Override
    public final void unbind() {
    }

    @Override
    public final void load() {
    }

    @Override
    public final void refresh() {
        // The view mode can't be switched here, so this always throws.
        throw new UnsupportedOperationException("Bookmarks is always: " + ViewMode.GRID);
    }

    @Override
    public final void select(long nodeId) {
        throw new UnsupportedOperationException("You can't browse Bookmarks here. Open them as new data source!");
    }

    @Override
    public final List<ABLDeviceNode> listChildren(long parentNodeId) {
        JavaFileHandler javaFileHandler = this.fileHandler;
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
}
