package abl.sync;

/** Constants of the sync commands: the log tag of sync queueing. */
public final class SyncConstants {
    public static final String TAG = "SyncCommand";

    private SyncConstants() {
    }
}
