/*
 * Sends one NodeBatch to ABLFileHandler as either a copy or a move of its node ids from the source
 * folder to the destination folder. While the operation runs, each notification with status
 * ordinal 2 and error code 88 or 89 is resolved to the affected node. That node's name is added to
 * the collector's folder or file conflict list. Every notification is then still handled by the
 * superclass.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Copies or moves several nodes to a remote destination, collecting the names of conflicting nodes.
 */
public final class CopyOrMoveNodes extends AblCommand {

    public final CopyConflictCommand collector;
    public final NodeBatch batch;

    public CopyOrMoveNodes(CopyConflictCommand collector, NodeBatch batch) {
        super(null);
        this.collector = collector;
        this.batch = batch;
    }

    @Override
    public final CommandResponse start(long cookie) {
        NodeBatch batch = this.batch;
        boolean copy = batch.isCopy;
        ArrayList nodeIds = batch.nodeIds;
        // isCopy picks copyNodes over moveNodes; both get the same arguments, including a
        // read-only view of the id list and the request cookie.
        if (copy)
            ABLFileHandler.copyNodes(batch.sourceId, Collections.unmodifiableList(nodeIds),
                    batch.destinationId, false, batch.replaceExisting, cookie);

        else
            ABLFileHandler.moveNodes(batch.sourceId, Collections.unmodifiableList(nodeIds),
                    batch.destinationId, false, batch.replaceExisting, cookie);

        return null;
    }

    @Override
    public final CommandResponse handleNotification(ABLNotification notification) {
        if (notification.getStatus().ordinal() == 2) {
            CopyConflictCommand collector = this.collector;
            int ablErrorCode = notification.getAblErrorCode();
            // Other error codes are not recorded.
            switch (ablErrorCode) {
                case 88:
                    // Looks up the node by id within its parent, and the name that is added comes
                    // from this lookup.
                    ABLDeviceNode folder = ABLFileHandler.findChildNodeInParent(
                            notification.getNodeId(), notification.getParentId());
                    collector.conflictingFolders.add(folder.name);
                    break;

                case 89:
                    ABLDeviceNode file = ABLFileHandler.findChildNodeInParent(
                            notification.getNodeId(), notification.getParentId());
                    collector.conflictingFiles.add(file.name);
                    break;
            }
        }
        return super.handleNotification(notification);
    }
}
