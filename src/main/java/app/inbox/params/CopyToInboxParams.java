/*
 * Holds a ContextHolder and a list of file URIs to copy into the inbox, with equality, hashing and
 * a text form based on both fields.
 */
package app.inbox.params;

import app.context.ContextHolder;

import java.util.ArrayList;

public final class CopyToInboxParams {

    public final ContextHolder resources;
    public final ArrayList fileUriList;

    /**
     * Keeps the given list reference. Both fields are dereferenced by equals and hashCode, so
     * neither may be null when those are called.
     */
    public CopyToInboxParams(ContextHolder contextHolder, ArrayList arrayList) {
        this.resources = contextHolder;
        this.fileUriList = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal without comparing any fields.
        if (this != obj) {
            if (!(obj instanceof CopyToInboxParams)) {
                return false;
            }
            CopyToInboxParams copyUnencryptedFileToInboxParams = (CopyToInboxParams) obj;
            if (!this.resources.equals(copyUnencryptedFileToInboxParams.resources) || !this.fileUriList.equals(copyUnencryptedFileToInboxParams.fileUriList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a resources hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67; overflow wraps
        // as int arithmetic does.
        return this.fileUriList.hashCode() + (this.resources.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CopyUnencryptedFileToInboxParams(resources=" + this.resources + ", fileUriList=" + this.fileUriList + ")";
    }
}
