package app.camera2;

import abl.sync.ConflictDialogType;

public final class AuthTypeResultCallback implements f.b_2 {
    public final int kind;
    public final RoomFileDao owner;

    public AuthTypeResultCallback(RoomFileDao roomFileDao, int i) {
        this.kind = i;
        this.owner = roomFileDao;
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.activity.result.ActivityResult savedState = (androidx.activity.result.ActivityResult) obj;
                this.owner.dispatchResult(savedState.getResultCode(), ConflictDialogType.CHANGE_APP_PASSWORD);
                return;
            case 1:
                androidx.activity.result.ActivityResult savedState2 = (androidx.activity.result.ActivityResult) obj;
                this.owner.dispatchResult(savedState2.getResultCode(), ConflictDialogType.CHANGE_CREDENTIALS);
                return;
            default:
                androidx.activity.result.ActivityResult savedState3 = (androidx.activity.result.ActivityResult) obj;
                this.owner.dispatchResult(savedState3.getResultCode(), ConflictDialogType.TOKEN_REAUTH);
                return;
        }
    }
}
