/*
 * Open-file failure from sync that carries the node info, a string resource id and a message, with
 * equality, hashing and toString over all three.
 */
package app.fileinfo;

import kotlin.jvm.internal.Intrinsics;
import com.elrano.mobilecho.R;

import app.menu.NodeInfo;
import hashing.HashCombiner;

public final class OpenFileSyncError implements FileInfoHolder {
    public final NodeInfo info;
    public final String message;
    public final int resId;

    public OpenFileSyncError(NodeInfo nodeInfo, int resId, String message, int defaultsMask) {
        // Bits of defaultsMask select the default value for an omitted argument.
        if ((defaultsMask & 2) != 0) {
            // Bit 2 replaces any passed resId with the temporary-failure string resource. For
            // example, mask 6 ignores both the passed resId and the passed message.
            resId = R.string.nc_sync_nc_common_msg_temporally_failed;
        }
        if ((defaultsMask & 4) != 0) {
            // Bit 4 replaces the message with an empty string. Bit 1 is never checked, so nodeInfo
            // is always stored as passed.
            message = "";
        }
        // hashCode calls methods on both info and message, so both must be non-null by the time
        // the object is hashed.
        this.info = nodeInfo;
        this.resId = resId;
        this.message = message;
    }

    @Override
    public final NodeInfo getInfo() {
        return this.info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenFileSyncError)) {
            return false;
        }
        OpenFileSyncError other = (OpenFileSyncError) obj;
        NodeInfo nodeInfo = other.info;
        return Intrinsics.areEqual(this.info, nodeInfo) && this.resId == other.resId && Intrinsics.areEqual(this.message, other.message);
    }

    @Override
    public final int hashCode() {
        // The hash combines info's hash times 31 with resId through the helper, then adds the
        // message hash.
        return this.message.hashCode() + HashCombiner.combineInt(this.resId, this.info.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OpenFileSyncError(info=");
        builder.append(this.info);
        builder.append(", resId=");
        builder.append(this.resId);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }
}
