/*
 * Immutable pair of a SharePointAction and the name of the user holding the check-out, with
 * value-based equals, hashCode and toString. Equal fields give equal hashes, so instances work as
 * keys or as de-duplicated observable values.
 */
package app.browser;

import app.edit.SharePointAction;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Parameters for a SharePoint action confirmation
 */
public final class ConfirmSharePointActionParams {
    /**
     * Action to confirm
     */
    @NotNull
    public final SharePointAction action;

    /**
     * User holding the check-out
     */
    @NotNull
    public final String checkoutUser;

    /**
     * ctor
     *
     * @param action Action to confirm
     * @param checkoutUser User holding the check-out
     */
    public ConfirmSharePointActionParams(@NotNull SharePointAction action, @NotNull String checkoutUser) {
        this.action = action;
        this.checkoutUser = checkoutUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmSharePointActionParams)) {
            return false;
        }
        final ConfirmSharePointActionParams other = (ConfirmSharePointActionParams) o;
        // Enum constants are singletons, so identity comparison is exact here.
        if (this.action != other.action) {
            return false;
        }
        if (!Objects.equals(checkoutUser, other.checkoutUser)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Enum hashCode is the identity hash, so this value differs between process runs. It is
        // only stable within a single run.
        final int hash = action.hashCode() * 31;
        // checkoutUser is @NotNull and is dereferenced without a check, so a null user throws
        // here.
        return checkoutUser.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "ConfirmSharePointActionParams(action=" + action + ", checkoutUser=" + checkoutUser + ')';
    }
}
