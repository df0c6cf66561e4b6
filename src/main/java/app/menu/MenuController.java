package app.menu;

import android.content.Context;
import android.text.format.DateUtils;
import app.browser.EditMenuItems;
import app.filelist.EditData;
import app.filelist.Node;
import app.filelist.ProgressData;
import app.filelist.SharePointData;
import app.icon.IconMapper;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.privenex.util.FileUtils;

/**
 * The node operations the view models and the file presenter share, as the components build them
 * (ViewModelComponent, ModuleComponent, FactoryProvider): the node menu's event adapter, file
 * handler, menu view model and current node; the opener's source, operation manager, presenter and
 * dispatcher; the list-item parts (first to third) and their context (target).
 */
public class MenuController {
    public Object adapter;
    public Object fileHandler;
    public Object nodeMenuManager;
    public Object currentNode;
    public Object source;
    public Object operations;
    public Object presenter;
    public Object dispatcher;
    public Object first;
    public Object second;
    public Object third;
    public Object target;

    public MenuController() {
    }

    public MenuController(Object source, Object operations, Object presenter, Object dispatcher) {
        this.source = source;
        this.operations = operations;
        this.presenter = presenter;
        this.dispatcher = dispatcher;
    }

    /**
     * The file list's row for node (FileEditPresenter.refreshNodes, StateCollector), built from the
     * list-item parts ModuleComponent.createDispatcher puts in: first the IconMapper, third the
     * EditMenuItems, target the context. A new row shows no transfer: progress 0, empty texts.
     */
    public final Node toListItem(ABLDeviceNode node) {
        boolean editable = EditMenuItems.isEditable(node);
        boolean file = !node.isFolder();
        String size = file ? FileUtils.getSizeString(node.totalSize) : "";
        // The row's date line and time line: the node's modified date, then its time.
        String date = node.modifiedTime > 0 ? DateUtils.formatDateTime((Context) target, node.modifiedTime,
                DateUtils.FORMAT_SHOW_DATE) : "";
        String time = node.modifiedTime > 0 ? DateUtils.formatDateTime((Context) target, node.modifiedTime,
                DateUtils.FORMAT_SHOW_TIME) : "";
        SharePointData details = new SharePointData(date, size, size, node.isShared(), node.getExtension(), node.modifiedTime > 0, time);
        return new Node(node.nodeId, new NodeInfo(node.name, node.nodeId, node.parentNodeId), new EditData(editable, editable), file,
                new ProgressData(0, node.nodeId, "", "", node.isShared()), details, ((IconMapper) first).iconDataFor(node),
                false, node.isLocked, node.name, false, false);
    }
}
