/*
 * Value pairing a node's info with the page type that fetchChildren switches on; two instances are
 * equal when both fields are. The constructor checks only nodeInfo for null.
 */
package app.device;

import app.menu.NodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewNodeData {
    public final NodeInfo nodeInfo;

    public final NodeType type;

    public PreviewNodeData(NodeInfo nodeInfo, NodeType nodeType) {
        Intrinsics.checkNotNullParameter(nodeInfo, "nodeInfo");
        this.nodeInfo = nodeInfo;
        this.type = nodeType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewNodeData)) {
            return false;
        }
        PreviewNodeData previewNodeData = (PreviewNodeData) obj;
        return Intrinsics.areEqual(this.nodeInfo, previewNodeData.nodeInfo) && this.type == previewNodeData.type;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields as equals, so equal values hash alike; 31 weights nodeInfo.
        return this.type.hashCode() + (this.nodeInfo.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PreviewNodeData(nodeInfo=" + this.nodeInfo + ", type=" + this.type + ")";
    }
}
