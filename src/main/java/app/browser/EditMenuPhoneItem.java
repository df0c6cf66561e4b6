package app.browser;

import org.jetbrains.annotations.NotNull;

/**
 * Context menu item info
 */
public final class EditMenuPhoneItem {
    /**
     * String resource
     */
    public final int titleResId;

    /**
     * Operation
     */
    @NotNull
    public final NodeAction operation;

    /**
     * Whether the item is shown in the overflow menu
     */
    public final boolean isInOverflow;

    /**
     * ctor
     *
     * @param titleResId String resource
     * @param operation Operation
     * @param isInOverflow Whether the item is shown in the overflow menu
     */
    public EditMenuPhoneItem(int titleResId, @NotNull NodeAction operation, boolean isInOverflow) {
        this.titleResId = titleResId;
        this.operation = operation;
        this.isInOverflow = isInOverflow;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when all three fields match; operation is an enum and is compared by
        // identity.
        if (this != o) {
            if (o instanceof EditMenuPhoneItem) {
                final EditMenuPhoneItem other = (EditMenuPhoneItem) o;
                if (this.titleResId == other.titleResId && operation == other.operation && isInOverflow == other.isInOverflow) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: titleResId 10, operation hash h and isInOverflow false give (10 * 31 + h) * 31
        // + 1237. The enum part can vary between runs.
        final int hash = Integer.hashCode(titleResId) * 31;
        final int hash2 = (operation.hashCode() + hash) * 31;
        return Boolean.hashCode(isInOverflow) + hash2;
    }

    @Override
    public String toString() {
        return "EditMenuPhoneItem(titleResId=" + titleResId + ", operation=" + operation + ", isInOverflow=" + isInOverflow + ')';
    }
}
