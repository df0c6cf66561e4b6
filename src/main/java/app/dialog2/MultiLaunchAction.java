/*
 * Fragment that chooses its use case from the key: MULTI_LAUNCH installs a close-only handler and
 * MULTI_LAUNCH_SAVE a save-changes handler. The chosen handler then receives a copy of the
 * arguments through log.
 */
package app.dialog2;


import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class MultiLaunchAction extends BaseAlertDialogFragment {
    @Override
    public final void configure(DialogKey dialogKey, Object... objArr) {
        Intrinsics.checkNotNullParameter(dialogKey, "a_type");
        Intrinsics.checkNotNullParameter(objArr, "a_args");
        // A key that is not an ActionType throws ClassCastException; any other ActionType leaves
        // handler as it was.
        ActionType actionType = (ActionType) dialogKey;
        if (actionType == ActionType.MULTI_LAUNCH) {
            this.handler = new MultipleCloseOnlyHandler(this);
        } else if (actionType == ActionType.MULTI_LAUNCH_SAVE) {
            this.handler = new SaveChangesHandler(this);
        }
        UseCase useCase = this.handler;
        if (useCase != null) {
            useCase.log(Arrays.copyOf(objArr, objArr.length));
        }
    }
}
