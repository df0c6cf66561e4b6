package app.events;

import abl.sync.ConflictDialogType;

import android.os.Bundle;

/** A question a running command puts to the user: which dialog to show, and its arguments. */
public final class UserRequestEvent {
    public final ConflictDialogType request;
    public final Bundle extras;

    public UserRequestEvent(ConflictDialogType request, Bundle extras) {
        this.request = request;
        this.extras = extras;
    }
}
