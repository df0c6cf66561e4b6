/*
 * A value holding the parameters of one bulk copy or move: the node ids, their source and
 * destination folder ids, and whether existing nodes are replaced. The id list is stored as given,
 * not copied, so later changes to it also change this batch's equality and hash.
 */
package abl.sync;

import java.util.ArrayList;

/**
 * A collection of nodes to be treated equally.
 */
public final class NodeBatch {

    public final boolean isCopy;

    public final ArrayList<Long> nodeIds;
    public final long sourceId;
    public final long destinationId;
    public final boolean replaceExisting;

    public NodeBatch(boolean isCopy, ArrayList<Long> nodeIds, long sourceId, long destinationId,
                     boolean replaceExisting) {
        this.isCopy = isCopy;
        this.nodeIds = nodeIds;
        this.sourceId = sourceId;
        this.destinationId = destinationId;
        this.replaceExisting = replaceExisting;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NodeBatch)) return false;

        NodeBatch batch = (NodeBatch) obj;
        if (!(isCopy == batch.isCopy)) return false;
        if (!(sourceId == batch.sourceId)) return false;
        if (!(destinationId == batch.destinationId)) return false;
        if (!(replaceExisting == batch.replaceExisting)) return false;
        return nodeIds.equals(batch.nodeIds);
    }

    public final int hashCode() {
        int result = (isCopy ? 1 : 0);
        result = 31 * result + nodeIds.hashCode();
        result = 31 * result + (int) (sourceId ^ (sourceId >>> 32));
        result = 31 * result + (int) (destinationId ^ (destinationId >>> 32));
        // 961 is 31 squared. Example: copy, empty list (hash 1), source 2, destination 3 and no
        // replace give 1, 32, 994 and 30817, then 29615137.
        return 961 * result + (replaceExisting ? 1 : 0);
    }
}
