package importevents;

import app.clipboard.ClipboardState;
import app.clipboard.ClipboardTransferData;
import app.clipboard.ImportEventType;
import app.importstate.FileListState;

/**
 * Builds the clipboard/import state that the import screens show from a pending file list. The
 * components hand instances out with a kind number (the factory has no per-kind state).
 */
public class ImportEventFactory {
    public final int kind;

    public ImportEventFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The state of the list with the given event and transfer progress: the bytes done (the
     * percent of the total) and the total size; a negative total leaves the sizes as "no_data".
     */
    public static ClipboardState create(ImportEventType type, FileListState state, int percent, long bytes) {
        String transferred = bytes < 0 ? "no_data" : String.valueOf(bytes * Math.max(percent, 0) / 100);
        String total = bytes < 0 ? "no_data" : String.valueOf(bytes);
        return new ClipboardState(type, state.mode, state.items, new ClipboardTransferData(Math.max(percent, 0), transferred, total));
    }
}
