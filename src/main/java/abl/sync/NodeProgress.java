/*
 * Immutable progress event for one node under a parent; for example, progress 40 and total 200
 * print as "40% of 200".
 */
package abl.sync;

public final class NodeProgress implements StatusEvent {
    public final int progress;
    public final long parentId;
    public final long total;
    public final long nodeId;

    /**
     * The argument order is progress, parent, node, total, which differs from the field order.
     */
    public NodeProgress(int progress, long parentId, long nodeId, long total) {
        this.parentId = parentId;
        this.nodeId = nodeId;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public String toString() {
        return String.format("Node %d (parent %d) progress: %d%% of %d", nodeId, parentId, progress, total);
    }
}
