/*
 * Copies one remote node, identified by its name and node id, to the path of a local destination
 * File through ABLFileHandler, tags the request with the given cookie and returns no immediate
 * response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;

/**
 * Copies a single node to an unencrypted local destination.
 */
public final class DownloadNode extends AblCommand {

    public final ABLDeviceNode node;
    public final File destination;

    public DownloadNode(ABLDeviceNode node, File destination) {
        super(null);
        this.node = node;
        this.destination = destination;
    }

    @Override
    public final CommandResponse start(long cookie) {
        ABLFileHandler.copyFileToUnencryptedPath(node.name, node.nodeId, destination.getPath(), cookie);
        return null;
    }

    @Override
    public final String toString() {
        return DownloadNode.class.getSimpleName() + " for " + node + " to " + destination;
    }
}
