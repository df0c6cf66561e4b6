/*
 * Pairs a raw list of URIs with a destination folder id as a value object, equal when both fields
 * are equal.
 */
package abl.sync;

import java.util.List;

public final class UriImportBatch {

    /**
     * Must be non-null, because equals and hashCode call it directly.
     */
    public final List uris;
    public final long destFolderId;

    public UriImportBatch(List uris, long destFolderId) {

        this.uris = uris;
        this.destFolderId = destFolderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UriImportBatch)) return false;

        final UriImportBatch b = (UriImportBatch) o;

        if (destFolderId != b.destFolderId) return false;
        // List equality compares elements in order, so the same URIs in a different order make
        // unequal batches.
        if (!uris.equals(b.uris)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + uris.hashCode();
        // Folds the long into an int as Long.hashCode does. For example, destFolderId 0x100000002
        // gives 1 XOR 2 = 3.
        result = 31 * result + (int) (destFolderId ^ (destFolderId >>> 32));
        return result;
    }
}
