/*
 * Immutable snapshot of a transfer's progress for one node, built from an ABLNotification by
 * copying its node id, progress and total size; MoveNode emits it as a value, DownloadFolder
 * passes it on and OpenFile converts it to OpenProgress.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

import java.util.Locale;

public final class CommandProgress {

    public final long nodeId;

    public final int progress;
    public final long totalSize;

    public CommandProgress(int progress, long nodeId, long totalSize) {
        this.nodeId = nodeId;
        this.progress = progress;
        this.totalSize = totalSize;
    }

    public static CommandProgress fromNotification(ABLNotification notification) {
        long nodeId = notification.getNodeId();
        int progress = notification.getProgress();
        long totalSize = notification.getTotalSize();
        return new CommandProgress(progress, nodeId, totalSize);
    }

    @Override public final String toString() {
        // Example: node 7 at 40 with 2048 bytes gives "Node 7 progress at 40% (2048B total)".
        return String.format(Locale.ENGLISH, "Node %d progress at %d%% (%dB total)",
                nodeId, progress, totalSize);
    }
}
