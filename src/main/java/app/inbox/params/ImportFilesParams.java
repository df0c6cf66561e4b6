/*
 * Holds the URIs to import, the destination folder id and a ContextHolder, with equality, hashing
 * and a text form covering all three fields.
 */
package app.inbox.params;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

import app.context.ContextHolder;

import java.util.List;

public final class ImportFilesParams {

    public final List uris;
    public final long destFolderId;
    public final ContextHolder resources;

    public ImportFilesParams(List uris, long destFolderId, ContextHolder resources) {
        // Only uris is checked for null; resources is stored as given.
        Intrinsics.checkNotNullParameter(uris, "uris");
        this.uris = uris;
        this.destFolderId = destFolderId;
        this.resources = resources;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportFilesParams)) {
            return false;
        }
        ImportFilesParams importFilesParams = (ImportFilesParams) obj;
        // Fields are compared in the order uris, destFolderId, resources, stopping at the first
        // difference; areEqual counts two nulls as equal.
        if (!Intrinsics.areEqual(this.uris, importFilesParams.uris)) {
            return false;
        }
        if (this.destFolderId != importFilesParams.destFolderId) {
            return false;
        }
        return Intrinsics.areEqual(this.resources, importFilesParams.resources);
    }

    @Override
    public final int hashCode() {
        // The uris hash times 31 is folded together with destFolderId by
        // DataClassHelpers.hashStepLong, and the resources hash is added afterwards.
        int hash = DataClassHelpers.hashStepLong(this.destFolderId, this.uris.hashCode() * 31, 31);
        // Unlike equals, this dereferences resources, so a null resources makes hashCode throw.
        return this.resources.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The text form lists all three fields in the order they are declared.
        return "ImportFilesParams(uris=" + this.uris + ", destFolderId=" + this.destFolderId + ", resources=" + this.resources + ")";
    }
}
