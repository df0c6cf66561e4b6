/*
 * Immutable pair of flags, expand and forceExpandAction, compared and hashed by value.
 */
package app.tree;

import app.common.DataClassHelpers;

public final class ToggleExpand
{
    public final boolean expand;
    public final boolean forceExpandAction;

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ToggleExpand && this.expand == ((ToggleExpand)o).expand && this.forceExpandAction == ((ToggleExpand)o).forceExpandAction);
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean hashes 1231 for true and 1237 for false, e.g. expand = true and force =
        // false gives 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.forceExpandAction) + Boolean.hashCode(this.expand) * 31;
    }

    @Override
    public final String toString() {
        return DataClassHelpers.endToString(new StringBuilder("ToggleExpand(expand=").append(this.expand).append(", forceExpandAction="), this.forceExpandAction, ')');
    }

    public ToggleExpand(final boolean expand, final boolean forceExpandAction) {
        this.expand = expand;
        this.forceExpandAction = forceExpandAction;
    }
}
