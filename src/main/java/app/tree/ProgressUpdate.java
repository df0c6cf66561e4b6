/*
 * Immutable value carrying a node id, an integer progress and a total size, with field-by-field
 * equality, hashing and a readable toString.
 */
package app.tree;

import app.hashing.HashCombiner;

public final class ProgressUpdate
{
    public final long nodeId;
    public final int progress;
    public final long totalSize;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressUpdate)) {
            return false;
        }
        final ProgressUpdate progressUpdate = (ProgressUpdate)o;
        return this.nodeId == progressUpdate.nodeId && this.progress == progressUpdate.progress && this.totalSize == progressUpdate.totalSize;
    }

    @Override
    public final int hashCode() {
        // The node id hash times 31 is combined with progress through HashCombiner, and the total
        // size's hash is then added.
        return Long.hashCode(this.totalSize) + HashCombiner.combineInt(this.progress, Long.hashCode(this.nodeId) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ProgressUpdate(nodeId=" + this.nodeId + ", progress=" + this.progress + ", totalSize=" + this.totalSize + ")";
    }

    /**
     * The parameter order (progress, nodeId, totalSize) differs from the field order, so callers
     * must pass progress first.
     */
    public ProgressUpdate(final int progress, final long nodeId, final long totalSize) {
        this.nodeId = nodeId;
        this.progress = progress;
        this.totalSize = totalSize;
    }
}
