/*
 * Open-file failure that carries only the node info, and bases equality, hashing and string form
 * on that one field.
 */
package app.fileinfo;

import kotlin.jvm.internal.Intrinsics;
import app.menu.NodeInfo;

public final class GenericOpenFileError implements FileInfoHolder {
    public final NodeInfo info;

    public GenericOpenFileError(NodeInfo nodeInfo) {
        // Info is rejected when null, so hashCode can call info.hashCode without a null check.
        Intrinsics.checkNotNullParameter(nodeInfo, "info");
        this.info = nodeInfo;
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
        // Other outcome types are never equal to this one, including other FileInfoHolder
        // implementations with equal info.
        if (!(obj instanceof GenericOpenFileError)) {
            return false;
        }
        GenericOpenFileError genericOpenFileError = (GenericOpenFileError) obj;
        return Intrinsics.areEqual(this.info, genericOpenFileError.info);
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        return "GenericOpenFileError(info=" + this.info + ")";
    }
}
