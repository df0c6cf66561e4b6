package app.compat;

import android.os.Bundle;

import app.edit.SharePointAction;

/** Typed reads of bundle values (API 33 and later). */
public final class BundleHelpers {
    private BundleHelpers() {
    }

    /** The SharePoint action a confirmation dialog was opened for (its "sharePointAction" argument). */
    public static SharePointAction getSharePointAction(Bundle arguments) {
        return arguments.getSerializable("sharePointAction", SharePointAction.class);
    }
}
