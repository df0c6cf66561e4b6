/*
 * Immutable value pair recording whether a back-stack pop happened and whether it involved a node
 * fragment, compared, hashed and printed by its two flags.
 */
package app.enrollment;

import app.common.DataClassHelpers;

public final class PopBackStackData {
    public final boolean popped;
    public final boolean isNodeFragment;

    public PopBackStackData(boolean popped, boolean isNodeFragment) {
        this.popped = popped;
        this.isNodeFragment = isNodeFragment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PopBackStackData)) {
            return false;
        }
        PopBackStackData other = (PopBackStackData) o;
        return popped == other.popped && isNodeFragment == other.isNodeFragment;
    }

    @Override
    public final int hashCode() {
        // Computes hash(popped) * 31 + hash(isNodeFragment); e.g. (true, false) gives 1231 * 31 +
        // 1237 = 39398, while (false, true) gives 1237 * 31 + 1231 = 39578, so swapped flags hash
        // differently.
        return Boolean.hashCode(popped) * 31 + Boolean.hashCode(isNodeFragment);
    }

    @Override
    public final String toString() {
        // The text reads PopBackStackData(popped=true, isNodeFragment=…; the last value and ')'
        // are passed to endToString to finish it.
        return DataClassHelpers.endToString(new StringBuilder("PopBackStackData(popped=").append(popped).append(", isNodeFragment="), isNodeFragment, ')');
    }
}
