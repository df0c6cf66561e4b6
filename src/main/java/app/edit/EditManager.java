/*
 * Tracks the browser's edit-mode selection and announces changes in two ways. It calls the
 * registered EditListener and EditObserver lists directly, and it posts Event-wrapped values on
 * LiveData for UI observers. It registers itself with the NodeBrowserPresenter, so each folder
 * refresh becomes a refresh event that carries the current folder node. Selection lives in
 * selectedNodes, which the select, toggle and single-node accessors share. Select-all is measured
 * against the current folder's children. A node the file handler cannot find leads to a child
 * fetch instead of a selection.
 */
package app.edit;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui.UiHelpers;

import androidx.lifecycle.MutableLiveData;

import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.menu.NodeInfo;

import async.dispatch.Event;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class EditManager implements BrowserListener {
    public kotlin.jvm.functions.Function0 activeTask;
    public final ArrayList nodeListeners;
    /**
     * Starts as an empty list, and getSelectedItem reads it, so it must hold exactly one node
     * before that call.
     */
    public List selectedItems;
    public final ArrayList selectionListeners;
    public final MutableLiveData selectedNodeEvent = new MutableLiveData();
    /**
     * Same object as selectedNodeEvent, so writers and observers share one stream; the edit-mode
     * and multi-select pairs below follow the same pattern.
     */
    public final MutableLiveData selectedNodeEvents = this.selectedNodeEvent;
    public final MutableLiveData editModeEvent = new MutableLiveData();
    public final MutableLiveData editModeEvents = this.editModeEvent;
    public final MutableLiveData multiSelectEvent = new MutableLiveData();
    public final MutableLiveData multiSelectEvents = this.multiSelectEvent;
    public final MutableLiveData refreshEvent = new MutableLiveData();
    public boolean editable;
    public final NodeBrowserPresenter dataSourceManager;
    public final JavaFileHandler fileHandler;
    /**
     * Insertion-ordered, so first() returns the earliest added node, and adding a node twice keeps
     * one copy.
     */
    public final LinkedHashSet selectedNodes;

    public EditManager(NodeBrowserPresenter nodeBrowserPresenter, JavaFileHandler javaFileHandler) {
        Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
        Intrinsics.checkNotNullParameter(javaFileHandler, "fileHandler");
        this.dataSourceManager = nodeBrowserPresenter;
        this.fileHandler = javaFileHandler;
        // From here the presenter sends load and refresh callbacks to this manager; refreshEvent
        // already exists because field initializers run before the constructor body.
        this.dataSourceManager.listeners.add(this);
        this.nodeListeners = new ArrayList<>();
        this.selectionListeners = new ArrayList<>();
        this.selectedNodes = new LinkedHashSet<>();
        this.selectedItems = CollectionsKt.emptyList();
    }

    /**
     * Returns the only entry of selectedItems. Two or more entries throw a RuntimeException, and
     * an empty list makes first() throw NoSuchElementException.
     */
    public final ABLDeviceNode getSelectedItem() {
        List list = this.selectedItems;
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list.size() > 1) {
            throw new RuntimeException("Multiple items selected for single edit mode.");
        }
        return (ABLDeviceNode) CollectionsKt.first(this.selectedItems);
    }

    /**
     * Same rule over selectedNodes: one node is returned, two or more throw RuntimeException, and
     * none throws NoSuchElementException.
     */
    public final ABLDeviceNode getSelectedNode() {
        LinkedHashSet linkedHashSet = this.selectedNodes;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        if (linkedHashSet.size() > 1) {
            throw new RuntimeException("Multiple items selected for single edit mode.");
        }
        return (ABLDeviceNode) CollectionsKt.first(linkedHashSet);
    }

    @Override
    public final void onLoadFailed(Exception exc, ABLDeviceNode aBLDeviceNode) {
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onRefreshed() {
        // Wraps the presenter's current folder node in EditRefresh and then in an Event.
        this.refreshEvent.setValue(new Event(new EditRefresh(this.dataSourceManager.currentFolder().node)));
    }

    public final void refreshAll() {
        // Posts the editable flag first, then tells each EditObserver, such as
        // EditStateController, which reads editable again to recompute its enabled state.
        MutableLiveData mutableLiveData = this.editModeEvent;
        Boolean valueOf = Boolean.valueOf(this.editable);
        mutableLiveData.setValue(new Event(valueOf));
        Iterator it = this.nodeListeners.iterator();
        while (it.hasNext()) {
            ((EditObserver) it.next()).onEditModeChanged();
        }
    }

    public final void selectNodeByInfo(NodeInfo nodeInfo) {
        Intrinsics.checkNotNullParameter(nodeInfo, "info");
        JavaFileHandler javaFileHandler = this.fileHandler;
        // A hit replaces the whole selection with this single node; listeners get its NodeInfo
        // first, then selectedNodeEvent fires with Unit.
        ABLDeviceNode node = javaFileHandler.findChildNodeInParent(nodeInfo);
        if (node != null) {
            this.selectedNodes.clear();
            this.selectedNodes.add(node);
            ArrayList arrayList = this.selectionListeners;
            NodeInfo selectedInfo = UiHelpers.toNodeInfo(node);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((EditListener) it.next()).onNodeSelected(selectedInfo);
            }
            this.selectedNodeEvent.setValue(new Event(Unit.INSTANCE));
            return;
        }
        Objects.toString(nodeInfo);
        // No node was found, so the selection is left unchanged and the presenter is asked to
        // fetch children.
        this.dataSourceManager.fetchChildren();
    }

    public final void toggleSelectAll() {
        NodeBrowserPresenter nodeBrowserPresenter = this.dataSourceManager;
        boolean allSelected = true;
        // Decides by count alone. With 3 children and 3 selected, the selection is cleared and
        // multi-select posts false. With 3 children and 2 selected, all 3 are added and it posts
        // true. An empty folder with nothing selected counts as all selected.
        if (nodeBrowserPresenter.currentFolder().children.size() != this.selectedNodes.size()) {
            allSelected = false;
        }
        this.selectedNodes.clear();
        ArrayList arrayList = this.selectionListeners;
        if (allSelected) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((EditListener) it.next()).onSelectionReset();
            }
            postMultiSelect(false);
            return;
        }
        Iterator nodeIterator = nodeBrowserPresenter.currentFolder().children.iterator();
        while (nodeIterator.hasNext()) {
            this.selectedNodes.add((ABLDeviceNode) nodeIterator.next());
        }
        // Both branches call onSelectionReset and then post the new multi-select flag.
        Iterator listenerIterator = this.selectionListeners.iterator();
        while (listenerIterator.hasNext()) {
            ((EditListener) listenerIterator.next()).onSelectionReset();
        }
        postMultiSelect(true);
    }

    public final void postMultiSelect(boolean enabled) {
        MutableLiveData mutableLiveData = this.multiSelectEvent;
        Boolean valueOf = Boolean.valueOf(enabled);
        mutableLiveData.setValue(new Event(valueOf));
    }

    /**
     * Posts only at two edges: starting a selection from empty turns multi-select on, and leaving
     * it with exactly one node turns it off. Any other size posts nothing.
     */
    public final void updateSelectionMode(boolean selecting) {
        if (this.selectedNodes.size() == 0 && selecting) {
            postMultiSelect(true);
        }
        if (this.selectedNodes.size() == 1 && !selecting) {
            postMultiSelect(false);
        }
    }
}
