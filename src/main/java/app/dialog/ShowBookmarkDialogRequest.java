/*
 * Immutable dialog request that carries a single NodeInfo and compares by value. Two requests are
 * equal exactly when Intrinsics.areEqual finds their nodeInfo values equal, and the hash is
 * nodeInfo's own hash.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

import app.menu.NodeInfo;
import app.sync.DialogRequest;

public final class ShowBookmarkDialogRequest implements DialogRequest {
    public final NodeInfo nodeInfo;

    public ShowBookmarkDialogRequest(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowBookmarkDialogRequest)) {
            return false;
        }
        ShowBookmarkDialogRequest other = (ShowBookmarkDialogRequest) o;
        if (!Intrinsics.areEqual(nodeInfo, other.nodeInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null nodeInfo makes this throw NullPointerException, while equals treats two null
        // values as equal.
        return nodeInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowBookmarkDialogRequest(nodeInfo=" + nodeInfo + ")";
    }
}
