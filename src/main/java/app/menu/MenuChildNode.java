/*
 * Menu leaf with a long id, a name, an icon resource id, a sync status and a sync-type flag, all
 * final. equals compares all five fields, while hashCode and toString cover the same fields plus a
 * hasSyncError value that is always false.
 */
package app.menu;

import navigation.HashCombiner;

import app.common.DataClassHelpers;

public final class MenuChildNode implements MenuNode {

    public final long id;
    public final String name;
    public final int iconResId;
    public final String syncStatus;
    public final boolean isSyncType;

    /**
     * The icon id comes before the numeric id.
     */
    public MenuChildNode(int iconResId, long id, String name, String syncStatus, boolean isSyncType) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.syncStatus = syncStatus;
        this.isSyncType = isSyncType;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // name and syncStatus are compared by calling equals on this object's values, so both must
        // be non-null for equals to work.
        return (other instanceof MenuChildNode)
                && this.id == ((MenuChildNode) other).id
                && this.name.equals(((MenuChildNode) other).name)
                && this.iconResId == ((MenuChildNode) other).iconResId
                && this.syncStatus.equals(((MenuChildNode) other).syncStatus)
                && this.isSyncType == ((MenuChildNode) other).isSyncType;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        // The hash is chained through id, name, iconResId, syncStatus and isSyncType, with 31
        // passed as the multiplier at each step.
        int n = HashCombiner.combineString(Long.hashCode(this.id) * 31, 31, this.name);
        int hash = DataClassHelpers.hashStep(HashCombiner.combineString(HashCombiner.combineInt(this.iconResId, n, 31),
                31, this.syncStatus), 31, this.isSyncType);
        // Boolean.hashCode(false) is 1237 for every instance, so adding it shifts all hashes
        // equally and equal nodes keep equal hashes.
        return Boolean.hashCode(false) + hash;
    }

    @Override
    public final String toString() {
        return "MenuChildNode(id=" + this.id +
                ", name=" + this.name
                + ", iconResId=" + this.iconResId +
                ", syncStatus=" + this.syncStatus +
                ", isSyncType=" + this.isSyncType +
                ", hasSyncError=false)";
    }
}
