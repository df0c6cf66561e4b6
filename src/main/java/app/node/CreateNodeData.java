/*
 * Immutable value pairing a parent node id with an extension string. equals and hashCode both use
 * the two fields, and the constructor rejects a null extension.
 */
package app.node;

import kotlin.jvm.internal.Intrinsics;

public final class CreateNodeData {
    public final String extension;
    public final long parentNodeId;

    public CreateNodeData(long parentNodeId, String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        this.extension = extension;
        this.parentNodeId = parentNodeId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateNodeData)) {
            return false;
        }
        CreateNodeData createNodeData = (CreateNodeData) obj;
        if (!Intrinsics.areEqual(this.extension, createNodeData.extension)) {
            return false;
        }
        return this.parentNodeId == createNodeData.parentNodeId;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the extension's hash plus Long.hashCode(parentNodeId). For id 5 and
        // an extension hashing to 2, that gives 31 * 2 + 5 = 67.
        return Long.hashCode(this.parentNodeId) + (this.extension.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CreateNodeData(extension=" + this.extension + ", parentNodeId=" + this.parentNodeId + ")";
    }
}
