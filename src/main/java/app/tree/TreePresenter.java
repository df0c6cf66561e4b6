/*
 * View model for a drawer of device nodes that mostly re-exposes LiveData holders owned by
 * NodeListViewModel and NodeBrowserPresenter, and adds two event streams of its own.
 * handleMenuAction resolves a chosen menu id either as a ConnectionType, opening a type list, a
 * single node or the bookmarks browser, or as a root node. It then posts Event(TRUE) on
 * progressEvents. setState records the drawer state and posts a ToggleExpand on stateEvents. Both
 * post with MutableLiveData.setValue, so they must run on the main thread.
 */
package app.tree;

import androidx.lifecycle.MutableLiveData;

import app.mvp.BaseViewModel;
import app.sync.SyncController;
import app.nodes.NodeListViewModel;
import app.editor.ControllerHub;
import app.device.NodeBrowserPresenter;
import app.device.FolderState;
import app.menu.NodeInfo;
import app.nodes.ConnectionType;
import app.nodes.NodeSectionBuilder;
import app.common.StringTemplates;
import browser.BookmarksBrowserViewModel;
import async.dispatch.Event;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TreePresenter extends BaseViewModel
{
    public final SyncController syncManager;
    public final NodeListViewModel menuManager;
    public final ControllerHub coreManager;
    public final MutableLiveData<Event<ToggleExpand>> stateEvents;
    public final MutableLiveData<Event<ToggleExpand>> stateEventsView;
    /**
     * Starts as SHOWN and changes only through setState.
     */
    public DrawerState state;
    public final MutableLiveData menuState;
    public final MutableLiveData rootNodes;
    public final MutableLiveData childNodes;
    public final MutableLiveData statusText;
    public final MutableLiveData<Event<Boolean>> progressEvents;
    public final MutableLiveData progressEventsView;
    public final MutableLiveData progressLive;
    public final MutableLiveData errorLive;

    /**
     * stateEventsView and progressEventsView are the same instances as stateEvents and
     * progressEvents. The remaining holders are taken directly from menuManager and
     * dataSourceManager.
     */
    public TreePresenter(final SyncController syncManager, final NodeListViewModel menuManager, final ControllerHub coreManager, final NodeBrowserPresenter dataSourceManager) {
        super();
        this.syncManager = syncManager;
        this.menuManager = menuManager;
        this.coreManager = coreManager;
        this.state = DrawerState.SHOWN;
        this.menuState = menuManager.items;
        final MutableLiveData<Event<ToggleExpand>> stateEvents = new MutableLiveData<Event<ToggleExpand>>();
        this.stateEvents = stateEvents;
        this.stateEventsView = stateEvents;
        this.rootNodes = dataSourceManager.typeEvents;
        this.childNodes = dataSourceManager.idEvents;
        this.statusText = menuManager.progress;
        final MutableLiveData<Event<Boolean>> progressEvents = new MutableLiveData<Event<Boolean>>();
        this.progressEvents = progressEvents;
        this.progressEventsView = progressEvents;
        this.progressLive = menuManager.error;
        this.errorLive = menuManager.message;
    }

    /**
     * Resolves a menu id first as a ConnectionType id, otherwise as a root node id. Every path
     * that returns normally posts exactly one Event(TRUE) on progressEvents.
     */
    public final void handleMenuAction(final NodeInfo nodeInfo) {
        final NodeListViewModel manager = this.menuManager;
        final NodeSectionBuilder service = manager.service;
        final NodeBrowserPresenter dataSourceManager = manager.dataSourceManager;
        // The outer scan only checks whether the id belongs to any ConnectionType. The inner scan
        // selects the matching constant for the switch.
        for (final ConnectionType connectionType : ConnectionType.values()) {
            if (nodeInfo.id == connectionType.id) {
                for (final ConnectionType connectionType2 : ConnectionType.values()) {
                    if (nodeInfo.id == connectionType2.id) {
                        // Branches by declaration position, so reordering the ConnectionType
                        // constants changes which branch runs.
                        switch (connectionType2.ordinal()) {
                            default: {
                                // Ordinals outside 0 to 5 throw.
                                throw new NoWhenBranchMatchedException();
                            }
                            case 5:
                            case 4: {
                                // Ordinals 4 and 5 are not served by this method and throw, which
                                // skips the progress event.
                                throw new RuntimeException("We should have handled this by now");
                            }
                            case 3: {
                                // Open the single eligible root node directly, otherwise the list
                                final List<ABLDeviceNode> list = new ArrayList<>();
                                // Collects the children of parent id 0, and a null result leaves
                                // the list empty.
                                final long[] childNodesForParentID = service.fileHandler.getChildNodesForParentID(0L);
                                if (childNodesForParentID != null) {
                                    for (final long n : childNodesForParentID) {
                                        final ABLDeviceNode childNodeInParent = service.fileHandler.findChildNodeInParent(n, 0L);
                                        if (childNodeInParent != null) {
                                            // A node is eligible only when it is available, not
                                            // hidden and has status 0.
                                            if (childNodeInParent.isAvailable() && !childNodeInParent.hidden && childNodeInParent.status == 0) {
                                                list.add(childNodeInParent);
                                            }
                                        }
                                    }
                                }
                                // Exactly one eligible node opens it directly. Zero or two or
                                // more, e.g. two, fall through to the SYNC_AND_SHARE type list.
                                if (list.size() == 1) {
                                    final ABLDeviceNode onlyNode = list.get(0);
                                    dataSourceManager.openNode(onlyNode.nodeId, false);
                                    break;
                                }
                                dataSourceManager.openType(ConnectionType.SYNC_AND_SHARE);
                                break;
                            }
                            case 2:
                            case 1: {
                                // Ordinals 1 and 2 open the list of their own type.
                                dataSourceManager.openType(connectionType2);
                                break;
                            }
                            case 0: {
                                final NodeSectionBuilder menuService = dataSourceManager.menuService;
                                // Looks for a child named "Bookmarks" under parent id 0.
                                final ABLDeviceNode childNodeWithNameInParent = menuService.fileHandler.findChildNodeWithNameInParent("Bookmarks", 0L);
                                FolderState folder;
                                if (childNodeWithNameInParent != null) {
                                    // Reuses the state already stored for that node, if there is
                                    // one.
                                    folder = (FolderState) dataSourceManager.statesById.get(childNodeWithNameInParent.nodeId);
                                }
                                else {
                                    folder = null;
                                }
                                // Pushes the existing folder state, or a new bookmarks browser
                                // when there is no Bookmarks node or no stored state for it.
                                dataSourceManager.push(folder == null ? new BookmarksBrowserViewModel(dataSourceManager.fileHandler, dataSourceManager.javaSettings, menuService) : folder);
                                break;
                            }
                        }
                        // Posted after any branch that completes without throwing.
                        this.progressEvents.setValue(new Event<Boolean>(Boolean.TRUE));
                        return;
                    }
                }
                throw new RuntimeException(StringTemplates.withPrefix(nodeInfo.id, "Invalid id "));
            }
        }
        // Not a connection type: treat the id as a root node
        final ABLDeviceNode childNodeInRoot = service.fileHandler.findChildNodeInRoot(nodeInfo.id);
        // An id that is not a ConnectionType is tried as a root node.
        if (childNodeInRoot != null) {
            dataSourceManager.openNode(childNodeInRoot.nodeId, false);
        }
        else {
            // When no root node has this id, the menu list is refreshed instead, and the progress
            // event is still posted.
            manager.refresh();
        }
        this.progressEvents.setValue(new Event<Boolean>(Boolean.TRUE));
    }

    /**
     * Posts ToggleExpand(expand = state is SHOWN, forceExpandAction = true), e.g. any state other
     * than SHOWN posts ToggleExpand(false, true).
     */
    public final void setState(final DrawerState state) {
        this.state = state;
        this.stateEvents.setValue(new Event<ToggleExpand>(new ToggleExpand(state == DrawerState.SHOWN, true)));
    }
}
