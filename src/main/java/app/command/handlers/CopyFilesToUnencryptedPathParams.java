/*
 * Immutable value holder that pairs a list of nodes with an optional destination folder; equality,
 * hashing and the text form all derive from both fields.
 */
package app.command.handlers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class CopyFilesToUnencryptedPathParams {
    public final List nodes;
    public final File destinationFolder;

    public CopyFilesToUnencryptedPathParams(List list, File file) {
        // nodes must be non-null, while destinationFolder may be null.
        Intrinsics.checkNotNullParameter(list, "nodes");
        this.nodes = list;
        this.destinationFolder = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyFilesToUnencryptedPathParams)) {
            return false;
        }
        CopyFilesToUnencryptedPathParams other = (CopyFilesToUnencryptedPathParams) obj;
        return Intrinsics.areEqual(this.nodes, other.nodes) && Intrinsics.areEqual(this.destinationFolder, other.destinationFolder);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the nodes hash plus the folder hash, counting 0 for a null folder;
        // a nodes hash of 2 with no folder gives 62.
        return (this.destinationFolder == null ? 0 : this.destinationFolder.hashCode()) + (this.nodes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CopyFilesToUnencryptedPathParams(nodes=" + this.nodes + ", destinationFolder=" + this.destinationFolder + ")";
    }
}
