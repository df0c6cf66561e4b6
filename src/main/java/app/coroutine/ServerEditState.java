/*
 * Shared editable server fields with defaults, plus the base answers that subclasses override:
 * address always changed, not editable, no name conflict and not existing.
 */
package app.coroutine;

import app.mvp.BaseViewModel;

public abstract class ServerEditState extends BaseViewModel {
    public boolean savePassword;
    public String operation = "ADD";
    /**
     * Stays -1 until a caller assigns it.
     */
    public long nodeId = -1;
    public String originalAddress = "";
    public String displayName = "";
    public String username = "";
    public String password = "";
    public String address = "";

    public abstract String getDisplayName();

    public abstract void loadServerInfo();

    public boolean isAddressChanged() {
        return true;
    }

    public boolean isAddressEditable() {
        return false;
    }

    public boolean isNameConflicting() {
        return false;
    }

    public boolean isExisting() {
        return false;
    }
}
