/*
 * Immutable value identified only by a node id, so equality and hashing depend on nodeId alone.
 */
package app.tree;

import com.elrano.mobilecho.R;

public final class StatusUpdate
{
    public final long nodeId;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof StatusUpdate && nodeId == ((StatusUpdate)o).nodeId;
    }

    // The status string resource id is fixed
    @Override
    public final int hashCode() {
        // The resource constant adds the same amount to every hash, so two instances hash
        // differently only when their node ids do.
        return Integer.hashCode(R.string.common_error_description) + Long.hashCode(nodeId) * 31;
    }

    @Override
    public final String toString() {
        return "StatusUpdate(nodeId=" + nodeId + ", statusResId=2131887587" + ')';
    }

    public StatusUpdate(long nodeId) {
        super();
        this.nodeId = nodeId;
    }
}
