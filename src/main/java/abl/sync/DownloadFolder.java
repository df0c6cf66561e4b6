/*
 * A sync command that first prepares a local folder, then downloads each given node into a file of
 * the same name inside it. Download results are sorted into a map from each downloaded node to its
 * destination file and a list of failed nodes. Each visible download result, and finish, report
 * both as a CopyResult. A failed preparation ends the run with an empty map and every node marked
 * as failed.
 */
package abl.sync;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Downloads a collection of nodes into a new or existing local location.
 */
public final class DownloadFolder extends AbstractSyncCommand {

    /**
     * Filled only in onResult, from successful DownloadNode results.
     */
    public final HashMap progressByNode;
    public final ArrayList<ABLDeviceNode> failedNodes;
    public final ArrayList<ABLDeviceNode> nodes;
    public final File folder;

    public DownloadFolder(Dispatcher listener, List<ABLDeviceNode> nodes, File folder) {
        super(listener, false);
        progressByNode = new HashMap<>();
        failedNodes = new ArrayList<>();
        this.nodes = new ArrayList<>(nodes);
        this.folder = folder;
        // The queue order puts PrepareFolder ahead of every DownloadNode, whose destination is
        // folder/node.name.
        enqueue(new PrepareFolder(folder));
        for (ABLDeviceNode node : nodes)
            enqueue(new DownloadNode(node, new File(folder, node.name)));
    }

    @Override
    public final String toString() {
        return DownloadFolder.class.getSimpleName() + " for " + nodes + " into " + folder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadFolder)) return false;

        DownloadFolder folder = (DownloadFolder) obj;
        if (!nodes.equals(folder.nodes))
            return false;

        return this.folder.equals(folder.folder);
    }

    @Override
    public final int hashCode() {
        return nodes.hashCode() * 31 + folder.hashCode();
    }

    @Override
    public final Object transformValue(Command command, Object progress) {
        // Progress is passed on only for DownloadNode; values from other commands become null, and
        // a value that is not a CommandProgress throws ClassCastException.
        return command instanceof DownloadNode ? (CommandProgress) progress : null;
    }

    @Override
    public final CommandResult finish(CommandResult lastResult) {
        return new CopyResult(progressByNode, failedNodes);
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result,
                                        boolean visible, long requestId) {
        if (command instanceof PrepareFolder) {
            // A successful PrepareFolder returns null, so processing continues.
            if (!result.success)
                return new CopyResult(Collections.emptyMap(), nodes);
        } else {
            if (command instanceof DownloadNode) {
                DownloadNode downloadNode = (DownloadNode) command;
                ABLDeviceNode node = downloadNode.node;

                if (result.success)
                    progressByNode.put(node, downloadNode.destination);
                else
                    failedNodes.add(node);
            }
            if (visible)
                return new CopyResult(progressByNode, failedNodes);
        }
        return null;
    }
}
