/*
 * Immutable result of IconMapper.iconDataFor, with value equality and hashing over all three
 * fields.
 */
package app.icon;

import kotlin.jvm.internal.Intrinsics;

public final class NodeIconData {
    public final String utiIconPrefix;
    public final NodeIconType type;
    public final String name;

    public NodeIconData(String utiIconPrefix, NodeIconType type, String name) {
        // Only name is checked here, yet hashCode dereferences all three fields. IconMapper always
        // passes a non-null prefix and type.
        Intrinsics.checkNotNullParameter(name, "name");
        this.utiIconPrefix = utiIconPrefix;
        this.type = type;
        this.name = name;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NodeIconData)) {
            return false;
        }
        NodeIconData other = (NodeIconData) o;
        if (!Intrinsics.areEqual(this.utiIconPrefix, other.utiIconPrefix)) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Folds the fields as (prefix*31 + type)*31 + name, using the same fields equals compares,
        // so equal objects hash equally.
        return this.name.hashCode() + ((this.type.hashCode() + (this.utiIconPrefix.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NodeIconData(utiIconPrefix=");
        sb.append(this.utiIconPrefix);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", name=");
        return sb.append(this.name).append(')').toString();
    }
}
