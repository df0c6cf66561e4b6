/*
 * Holds the state behind copying or moving device nodes: a clipboard recorder, a location,
 * selection fields, and injected presenter and executor pairs. setClipboardNodes replaces the
 * clipboard's entries with the given nodes. clear resets the selected node, the clipboard and the
 * location's device. hasItems reports whether any clipboard entry remains. The clipboard is shared
 * state, and both setClipboardNodes and clear empty its entries and turn recording off before
 * doing anything else.
 */
package app.devices;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import abl.sync.NodeBatch;

import app.clipboard.ClipboardActionLambda;
import app.command.handlers.ExecutorListenerPair;
import app.devicecontrol.EntryRecorder;
import app.device.NodeBrowserPresenter;
import app.context.ContextHolder;
import app.importstate.LocationState;
import app.inbox.params.ImportFilesParams;

import java.util.List;

public final class DeviceNodeHandler {

    public final EntryRecorder clipboard;
    public final LocationState location;
    public final ContextHolder contextHolder;
    public final NodeBrowserPresenter dataSourceManager;
    public final ExecutorListenerPair primaryCache;
    public final ExecutorListenerPair secondaryCache;

    public ImportFilesParams selectedNode;
    public ClipboardActionLambda firstSource;
    public ClipboardActionLambda secondSource;
    public NodeBatch currentSelection;

    public DeviceNodeHandler(
        EntryRecorder clipboard,
        LocationState location,
        ContextHolder contextHolder,
        NodeBrowserPresenter dataSourceManager,
        ExecutorListenerPair primaryCache,
        ExecutorListenerPair secondaryCache
    ) {
        // Only clipboard, location and dataSourceManager are checked, so contextHolder and both
        // executor pairs may be null.
        Intrinsics.checkNotNullParameter(clipboard, "clipboard");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
        this.clipboard = clipboard;
        this.location = location;
        this.contextHolder = contextHolder;
        this.dataSourceManager = dataSourceManager;
        this.primaryCache = primaryCache;
        this.secondaryCache = secondaryCache;
    }

    public final void setClipboardNodes(List<ABLDeviceNode> nodes, boolean move) {
        // Clearing first makes a second call replace the earlier entries instead of appending to
        // them.
        clipboard.entries.clear();
        clipboard.recording = false;
        for (ABLDeviceNode n : nodes) {
            String name = n.name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // The same move flag goes on every entry, and an empty list leaves the clipboard
            // empty, so hasItems then returns false.
            clipboard.addEntry(n.nodeId, name, move);
        }
    }

    public final void clear() {
        selectedNode = null;
        clipboard.entries.clear();
        clipboard.recording = false;
        // firstSource, secondSource and currentSelection are left as they are.
        location.device = null;
    }

    public final boolean hasItems() {
        return !clipboard.entries.isEmpty();
    }
}
