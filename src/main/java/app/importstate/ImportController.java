package app.importstate;

import browser.FolderBrowserViewModel;

import app.clipboard.ClipboardItem;
import app.clipboard.ClipboardState;
import app.clipboard.ImportEventType;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.device.FolderContent;
import app.device.NodeBrowserPresenter;

import async.dispatch.Event;

import importevents.ImportEventFactory;
import app.clipboard.SortMode;

import kotlin.Unit;

/**
 * Holds the pending FileListState and reports its situation as ClipboardState values through the
 * notifier.
 */
public final class ImportController {

    public final LiveDataHolder notifier;
    public final LocationState location;
    public FileListState state;

    public ImportController(LiveDataHolder h, ImportEventFactory f, LocationState loc) {
        notifier = h;
        location = loc;
        state = FileListState.DEFAULT;
    }

    /**
     * A screen other than a folder browser gets INVALID_LOCATION plus a one-shot event on the
     * secondary notifier. A folder browser gets only IMPORT_INFORMATION.
     */
    public final void updateImportState() {
        NodeBrowserPresenter dataSourceManager = location.dataSourceManager;
        Object fragmentRef = dataSourceManager.currentState();
        ClipboardState importError;
        boolean toUpdate = fragmentRef instanceof FolderBrowserViewModel;
        if (!toUpdate) {
            importError = ImportEventFactory.create(ImportEventType.INVALID_LOCATION, state, -1, -1L);
            notifier.primaryNotifier.setValue(importError);
            notifier.secondaryNotifier.setValue(new Event(Unit.INSTANCE));
            return;
        }
        importError = ImportEventFactory.create(
                ImportEventType.IMPORT_INFORMATION,
                state,
                -1,
                -1L
        );
        notifier.primaryNotifier.setValue(importError);
    }

    /**
     * Classifies the paste target in priority order: same folder first, then not a folder browser,
     * then the folder node's flags.
     */
    public final void updatePasteState() {
        ImportEventType type;
        // FileListState does not override equals, so this returns early only for the DEFAULT
        // instance itself, and nothing is posted.
        if (FileListState.DEFAULT.equals(state)) {
            return;
        }
        boolean same = false;
        LocationState locationRef = location;
        NodeBrowserPresenter ds = locationRef.dataSourceManager;
        ABLDeviceNode sourceNode;
        ABLDeviceNode an = locationRef.device;
        if (an != null) {
            // Being inside the folder that device refers to, or inside a folder taken from it,
            // wins over every other check.
            same = ds.currentNodeId() == an.nodeId || insideTakenFolder(ds, an);
        }
        if (same) {
            type = ImportEventType.INSIDE_SOURCE_FOLDER;
        } else {
            Object currentState = ds.currentState();
            if (!(currentState instanceof FolderBrowserViewModel)) {
                type = ImportEventType.INVALID_LOCATION;
            } else {
                sourceNode = ds.currentFolder().node;
                if (sourceNode != null) {
                    // Either flag allows pasting; otherwise the folder is read-only
                    boolean writable = sourceNode.canWrite || sourceNode.canUpload;
                    if (writable) {
                        type = ImportEventType.READY_TO_PASTE;
                    } else {
                        type = ImportEventType.READ_ONLY;
                    }
                } else {
                    // A folder without a node is treated as read-only.
                    type = ImportEventType.READ_ONLY;
                }
            }
        }
        ClipboardState error = ImportEventFactory.create(
                type, state,
                -1,
                -1L);
        notifier.primaryNotifier.setValue(error);
    }

    /**
     * Whether the folder shown is, or lies below, a folder of the state taken from source: one of
     * the pages the browser passed to reach it is that folder.
     */
    private boolean insideTakenFolder(NodeBrowserPresenter ds, ABLDeviceNode source) {
        if (!(ds.currentState() instanceof FolderBrowserViewModel)) return false;
        for (FolderContent page : (Iterable<FolderContent>) ((FolderBrowserViewModel) ds.currentState()).pageStack) {
            ABLDeviceNode node = page.node;
            if (node != null && node.parentNodeId == source.nodeId && state.items.contains(new ClipboardItem(node.name, false))) return true;
        }
        return false;
    }

    /**
     * Brings the clipboard state up to date with the browser's location: the import state for
     * imported files first, then the paste state (as the import posts them).
     */
    public final void refresh() {
        if (state.mode == SortMode.IMPORT) {
            updateImportState();
        }
        updatePasteState();
    }

    public final void markFailure() {
        ClipboardState e = ImportEventFactory.create(
                ImportEventType.FAILURE,
                state,
                -1,
                -1L);
        notifier.primaryNotifier.setValue(e);
        // Reset only after posting, so the FAILURE event above carries the failed state rather
        // than DEFAULT.
        state = FileListState.DEFAULT;
    }

}
