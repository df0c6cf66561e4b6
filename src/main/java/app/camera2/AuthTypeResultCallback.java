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
                f.a_2 savedState = (f.a_2) obj;
                this.owner.dispatchResult(savedState.a0, ConflictDialogType.CHANGE_APP_PASSWORD);
                return;
            case 1:
                f.a_2 savedState2 = (f.a_2) obj;
                this.owner.dispatchResult(savedState2.a0, ConflictDialogType.CHANGE_CREDENTIALS);
                return;
            default:
                f.a_2 savedState3 = (f.a_2) obj;
                this.owner.dispatchResult(savedState3.a0, ConflictDialogType.TOKEN_REAUTH);
                return;
        }
    }
}
