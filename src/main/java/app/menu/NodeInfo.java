/*
 * Value type for a node with an id, a parent id and a name; equals, hashCode and toString all use
 * those three fields. INVALID holds -1 for both ids and invalid_name as its name.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class NodeInfo {

    public static final NodeInfo INVALID = new NodeInfo("invalid_name", -1L, -1L);
    public final long id;
    public final long parentId;
    public final String name;

    public NodeInfo(String name, long id, long parentId) {
        // A null name throws here, so the name-based equality and hash below never meet null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeInfo)) {
            return false;
        }
        NodeInfo node = (NodeInfo) other;
        if (this.id != node.id) {
            return false;
        }
        if (this.parentId != node.parentId) {
            return false;
        }
        return Intrinsics.areEqual(this.name, node.name);
    }

    @Override
    public final int hashCode() {
        int idHash = Long.hashCode(this.id);
        // The id hash times 31 is combined with parentId by hashStepLong, and then the name's hash
        // is added.
        return this.name.hashCode() + DataClassHelpers.hashStepLong(this.parentId, idHash * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NodeInfo(id=");
        builder.append(this.id);
        builder.append(", parentId=");
        builder.append(this.parentId);
        builder.append(", name=");
        return DataClassHelpers.endToString(builder, this.name, ')');
    }
}
