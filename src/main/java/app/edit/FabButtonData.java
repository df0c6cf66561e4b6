/*
 * Immutable value holding a parent node id and two create permissions; equality and hashing
 * compare all three fields.
 */
package app.edit;

public final class FabButtonData {
    public final boolean canCreateFiles;
    public final boolean canCreateFolders;
    public final long parentNodeId;

    public FabButtonData(long parentNodeId, boolean canCreateFiles, boolean canCreateFolders) {
        this.parentNodeId = parentNodeId;
        this.canCreateFiles = canCreateFiles;
        this.canCreateFolders = canCreateFolders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabButtonData)) {
            return false;
        }
        FabButtonData fabButtonData = (FabButtonData) obj;
        return this.parentNodeId == fabButtonData.parentNodeId && this.canCreateFiles == fabButtonData.canCreateFiles && this.canCreateFolders == fabButtonData.canCreateFolders;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order id, files, folders. Id 5, true, false
        // gives (5*31+1231)*31+1237 = 44203, using the Boolean hash codes 1231 for true and 1237
        // for false.
        return Boolean.hashCode(this.canCreateFolders) + (Long.hashCode(this.parentNodeId) * 31 + Boolean.hashCode(this.canCreateFiles)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FabButtonData(parentNodeId=");
        sb.append(this.parentNodeId);
        sb.append(", canCreateFiles=");
        sb.append(this.canCreateFiles);
        sb.append(", canCreateFolders=");
        return app.common.DataClassHelpers.endToString(sb, this.canCreateFolders, ')');
    }
}
