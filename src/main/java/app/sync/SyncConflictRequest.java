/*
 * Sync request that carries a single NodeInfo. Two requests are equal exactly when their infos are
 * equal, and the hash and text form come from the info alone.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import app.menu.NodeInfo;

public final class SyncConflictRequest implements SyncRequest {
    public final NodeInfo info;

    public SyncConflictRequest(NodeInfo nodeInfo) {
        this.info = nodeInfo;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SyncConflictRequest)) {
            return false;
        }
        SyncConflictRequest syncConflictRequest = (SyncConflictRequest) object;
        if (!Intrinsics.areEqual(this.info, syncConflictRequest.info)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal requests therefore share a hash, as the equals contract requires.
        return this.info.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SyncConflictRequest(info=");
        sb.append(this.info);
        sb.append(')');
        return sb.toString();
    }
}
