/*
 * Immutable pair of a node count and a warning flag, with value-based equals, hashCode and
 * toString. Two instances with the same fields are interchangeable, for example as LiveData values
 * or map keys.
 */
package app.browser;

/**
 * Dialog settings
 */
public final class ConfirmDeleteParams {
    /**
     * Nodes count
     */
    public final int nodesCount;

    /**
     * Deleting folder
     */
    public final boolean showContentDeletionWarning;

    /**
     * ctor
     *
     * @param nodesCount Nodes count
     * @param showContentDeletionWarning Deleting folder
     */
    public ConfirmDeleteParams(int nodesCount, boolean showContentDeletionWarning) {
        this.nodesCount = nodesCount;
        this.showContentDeletionWarning = showContentDeletionWarning;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmDeleteParams)) {
            return false;
        }
        final ConfirmDeleteParams other = (ConfirmDeleteParams) o;
        // The cheaper int comparison runs first, so the flag is only compared when the counts
        // match.
        if (this.nodesCount != other.nodesCount) {
            return false;
        }
        return showContentDeletionWarning == other.showContentDeletionWarning;
    }

    @Override
    public int hashCode() {
        // Example: nodesCount 3 with the flag true gives 3 * 31 = 93, then 93 +
        // Boolean.hashCode(true) = 93 + 1231 = 1324.
        final int hash = Integer.hashCode(nodesCount) * 31;
        return Boolean.hashCode(showContentDeletionWarning) + hash;
    }

    @Override
    public String toString() {
        return "ConfirmDeleteParams(nodesCount=" + nodesCount + ", showContentDeletionWarning=" + showContentDeletionWarning + ')';
    }
}
