package app.menu;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import java.util.function.Function;

import app.filelist.EditData;
import app.filelist.Node;
import app.filelist.ProgressData;
import app.filelist.SharePointData;
import app.icon.NodeIconData;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/**
 * The node operations the view models and the file presenter share, as the components build them
 * (AppComponent2, ModuleComponent, FactoryProvider): the node menu's event adapter, file handler,
 * menu view model and current node; the opener's source, operation manager, presenter and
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
     * The file list's row for a node, from the controller ModuleComponent.createDispatcher builds:
     * first gives its icon (IconMapper), third its edit flags (EditMenuItems), target is the
     * context the size and time are written in. A new row shows no transfer progress.
     */
    @SuppressWarnings("unchecked")
    public final Node toListItem(ABLDeviceNode node) {
        Context context = (Context) target;
        NodeIconData iconData = ((Function<ABLDeviceNode, NodeIconData>) first).apply(node);
        EditData editData = ((Function<ABLDeviceNode, EditData>) third).apply(node);
        boolean folder = node.isFolder();
        String sizeText = folder ? "" : Formatter.formatShortFileSize(context, node.fileSize);
        boolean showTime = node.modifiedTime > 0;
        String timeText = showTime ? DateUtils.formatDateTime(context, node.modifiedTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME) : "";
        SharePointData sharePointData = new SharePointData(node.name, sizeText, sizeText, node.isShared(), folder ? "" : node.getExtension(), showTime, timeText);
        ProgressData progressData = new ProgressData(0, node.nodeId, "", "", false);
        // A node deleted on the server is listed but can't be opened.
        return new Node(node.nodeId, android.support.v4.media.session.a_2.s(node), editData, !folder, progressData, sharePointData, iconData,
                node.isFavorite, node.isLocked, node.name, node.syncActive, !node.isAvailable());
    }
}
