/*
 * Use case bound to a SheetDialogFragment. When log receives any arguments, it switches the
 * owner's message to the camera-permission error string.
 */
package app.dialog2;


import kotlin.jvm.internal.Intrinsics;
import com.privenex.branovex.ResourceIds;

public final class CameraPermissionAction extends UseCase {
    public final SheetDialogFragment owner;

    public CameraPermissionAction(SheetDialogFragment sheetDialogFragment) {
        super(sheetDialogFragment);
        this.owner = sheetDialogFragment;
    }

    @Override
    public final void log(Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "a_args");
        // An empty argument array leaves the owner's messageRes untouched.
        if (objArr.length != 0) {
            this.owner.messageRes = ResourceIds.string.camera_permission_error;
        }
    }
}
