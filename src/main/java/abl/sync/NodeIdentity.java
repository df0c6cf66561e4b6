/*
 * Command identified by a node id and a name; two instances are equal only when both are
 * NodeIdentity and both id and name match.
 */
package abl.sync;

public final class NodeIdentity extends IdentifiedCommand {
    public NodeIdentity(long nodeId, Dispatcher context, String path) {
        super(nodeId, context, path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NodeIdentity)) return false;
        NodeIdentity that = (NodeIdentity) o;
        return this.id == that.id && this.name.equals(that.name);
    }
}
