package app.camera2;

import abl.sync.ConflictDialogType;

import androidx.activity.result.ActivityResultCallback;

public final class AuthTypeResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final RoomFileDao owner;

    public AuthTypeResultCallback(RoomFileDao roomFileDao, int i) {
        this.kind = i;
        this.owner = roomFileDao;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                result.LaunchResult savedState = (result.LaunchResult) obj;
                this.owner.dispatchResult(savedState.resultCode, ConflictDialogType.CHANGE_APP_PASSWORD);
                return;
            case 1:
                result.LaunchResult savedState2 = (result.LaunchResult) obj;
                this.owner.dispatchResult(savedState2.resultCode, ConflictDialogType.CHANGE_CREDENTIALS);
                return;
            default:
                result.LaunchResult savedState3 = (result.LaunchResult) obj;
                this.owner.dispatchResult(savedState3.resultCode, ConflictDialogType.TOKEN_REAUTH);
                return;
        }
    }
}
