/*
 * Immutable status event for one node, carrying its state, display name, owner, a numeric code and
 * a detail text.
 */
package abl.sync;

public final class NodeStatus implements StatusEvent {
    public final NodeState status;
    public final String displayName;
    public final int code;
    public final String detail;
    public final long parentId;
    public final long nodeId;
    public final String owner;

    public NodeStatus(NodeState status, long parentId, long nodeId, String displayName, String owner, int code, String detail) {
        this.status = status;
        this.parentId = parentId;
        this.nodeId = nodeId;
        this.displayName = displayName;
        this.owner = owner;
        this.code = code;
        this.detail = detail;
    }

    @Override
    public String toString() {
        String output = String.format("Node %d (parent %d) status: %s", this.nodeId, this.parentId, this.status);
        // The code is appended only when it is positive. Code 5 adds " (received code 5)", while
        // zero or a negative code leaves just node, parent and state.
        return code > 0 ? output + String.format(" (received code %d)", this.code) : output;
    }
}
