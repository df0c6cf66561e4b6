/*
 * Forwards an activity result to the owner's dispatchResult, tagging the result code with a
 * conflict dialog type picked by the kind fixed at construction, so one callback class serves
 * three launch sites.
 */
package app.camera;

import abl.sync.ConflictDialogType;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AuthTypeResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Picks the dialog type: 0 gives CHANGE_APP_PASSWORD, 1 gives CHANGE_CREDENTIALS, and any
     * other value gives TOKEN_REAUTH.
     */
    public final int kind;
    public final RoomFileDao owner;

    public AuthTypeResultCallback(RoomFileDao roomFileDao, int i) {
        this.kind = i;
        this.owner = roomFileDao;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 0:
                this.owner.dispatchResult(result.getResultCode(), ConflictDialogType.CHANGE_APP_PASSWORD);
                return;
            case 1:
                this.owner.dispatchResult(result.getResultCode(), ConflictDialogType.CHANGE_CREDENTIALS);
                return;
            default:
                this.owner.dispatchResult(result.getResultCode(), ConflictDialogType.TOKEN_REAUTH);
                return;
        }
    }
}
