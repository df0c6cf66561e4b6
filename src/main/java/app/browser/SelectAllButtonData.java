/*
 * Immutable pair of a string resource id and a selected-item count, with value-based equals,
 * hashCode and toString. Equal instances compare equal, so an observer can tell when the button
 * data really changed.
 */
package app.browser;

import androidx.annotation.StringRes;

/**
 * Button parameters
 */
public final class SelectAllButtonData {
    /**
     * Text resource id
     */
    @StringRes
    public final int titleResId;

    /**
     * Items count
     */
    public final int selectedItemsCount;

    /**
     * ctor
     *
     * @param titleResId Text resource id
     * @param selectedItemsCount Items count
     */
    public SelectAllButtonData(@StringRes int titleResId, int selectedItemsCount) {
        this.titleResId = titleResId;
        this.selectedItemsCount = selectedItemsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectAllButtonData)) {
            return false;
        }
        final SelectAllButtonData other = (SelectAllButtonData) o;
        // The title is compared first. The count is only checked when the titles match.
        if (this.titleResId != other.titleResId) {
            return false;
        }
        return selectedItemsCount == other.selectedItemsCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself. Example: titleResId 2 and count 5 give 2 * 31
        // + 5 = 67.
        final int hash = Integer.hashCode(titleResId) * 31;
        return Integer.hashCode(selectedItemsCount) + hash;
    }

    @Override
    public String toString() {
        return "SelectAllButtonData(titleResId=" + titleResId + ", selectedItemsCount=" + selectedItemsCount + ')';
    }
}
