package app.sync;

/** A request of the sync screens that opens a dialog about one node (ShowBookmarkDialogRequest). */
public interface DialogRequest extends SyncRequest {
}
