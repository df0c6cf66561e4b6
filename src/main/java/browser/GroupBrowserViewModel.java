/*
 * Builds one fixed folder page for a ConnectionType from the nodes that NodeSectionBuilder groups
 * under it. The constructor names the page through ContextHolder, fills it from groupNodesByType
 * and sets layout type 3, and nothing changes afterwards. Navigation and view-mode calls either do
 * nothing or throw, because a group is only listed here.
 */
package browser;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.common.AppUtils;

import app.device.FolderContent;
import app.device.FolderState;
import app.device.PreviewNodeData;
import app.device.NodeType;

import app.filelist.IconProvider;
import app.filelist.ViewMode;

import app.menu.NodeInfo;

import app.nodes.ConnectionType;
import app.nodes.NodeSectionBuilder;

import app.permission.TypedPermissions;

import app.context.ContextHolder;

import app.selection.NameCount;

import util.ListUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Virtual folder listing the nodes of one ConnectionType as grouped by NodeSectionBuilder. Its
 * node id is the type's id.
 */
public final class GroupBrowserViewModel extends FolderState {
    public final NodeSectionBuilder nodesProvider;
    public final FolderContent content;
    public final ConnectionType menuType;

    public GroupBrowserViewModel(ConnectionType connectionType, JavaSettings javaSettings, NodeSectionBuilder nodeSectionBuilder) {
        Intrinsics.checkNotNullParameter(connectionType, "menuType");
        this.menuType = connectionType;
        // menuType and nodesProvider must both be set before listChildren is called below, because
        // that method reads them.
        this.nodesProvider = nodeSectionBuilder;
        ContextHolder contextHolder = nodeSectionBuilder.resources;
        // The page id is the type's id, and its parent id is 0.
        NodeInfo nodeInfo = new NodeInfo(contextHolder.getTypeName(connectionType), connectionType.id, 0L);
        List listChildren = listChildren(connectionType.id);
        // No device node is attached, and the trail has a single depth-0 entry left empty when
        // AppUtils.isAccessAppMissing() is true. Permissions come from the connection type rather
        // than from a node.
        FolderContent folderContent = new FolderContent(nodeInfo, null, listChildren, ListUtils.singletonListOf(new NameCount(AppUtils.isAccessAppMissing() ? "" : contextHolder.getTypeName(connectionType), 0)), new TypedPermissions(connectionType, javaSettings), 90);
        folderContent.children.size();
        this.content = folderContent;
        this.refreshEvents.setValue(IconProvider.toLayoutType(3));
    }

    @Override
    public final long getNodeId() {
        return this.menuType.id;
    }

    @Override
    public final ConnectionType getNodeType() {
        return this.menuType;
    }

    @Override
    public final FolderContent getFolder() {
        return this.content;
    }

    @Override
    public final PreviewNodeData getPreviewData() {
        return new PreviewNodeData(this.content.nodeInfo, NodeType.GROUP);
    }

    @Override
    public final void bind() {
        // This page has no previous page to return to, so binding always throws.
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
        throw new UnsupportedOperationException("Groups are always: " + ViewMode.GRID);
    }

    @Override
    public final void select(long nodeId) {
        throw new UnsupportedOperationException("You can't browse here. Open it as new data source!");
    }

    @Override
    public final List<ABLDeviceNode> listChildren(long parentNodeId) {
        Objects.toString(this.menuType);
        Map groupNodesByType = this.nodesProvider.groupNodesByType();
        ConnectionType connectionType = this.menuType;
        List<ABLDeviceNode> list = (List) groupNodesByType.get(connectionType);
        if (list != null) {
            return list;
        }
        throw new RuntimeException("No nodes entry for type: " + connectionType);
    }
}
