/*
 * Fragment configured from the key. It first sets yes/no button labels and docType, then installs
 * a setup use case for SHEET_MERGE, SHEET_DELETE, SHEET_DATA_VALIDATION_ERROR, HWPX_CONVERT or
 * SAVE_CSV. The use case then receives a copy of the arguments through log. Labels and docType are
 * set for every key, including those without a use case.
 */
package app.dialog2;


import kotlin.jvm.internal.Intrinsics;
import com.privenex.branovex.ResourceIds;

import java.util.Arrays;

public final class TwoButtonDialog extends BaseAlertDialogFragment {
    @Override
    public final void configure(DialogKey dialogKey, Object... objArr) {
        Intrinsics.checkNotNullParameter(dialogKey, "a_type");
        Intrinsics.checkNotNullParameter(objArr, "a_args");
        this.positiveTextRes = ResourceIds.string.cm_btn_yes;
        this.negativeTextRes = ResourceIds.string.cm_btn_no;
        this.docType = 2;
        // The cast throws ClassCastException for a non-ActionType key; unlisted constants leave
        // handler unchanged.
        switch ((ActionType) dialogKey) {
            case SHEET_MERGE:
                this.handler = new MergeCellsSetup(this);
                break;
            case SHEET_DELETE:
                this.handler = new DeleteConfirmSetup(this);
                break;
            case SHEET_DATA_VALIDATION_ERROR:
                this.handler = new InputErrorSetup(this);
                break;
            case HWPX_CONVERT:
                this.handler = new ConvertEditSetup(this);
                break;
            case SAVE_CSV:
                this.handler = new CsvSaveSetup(this);
                break;
            default:
                break;
        }
        UseCase useCase = this.handler;
        if (useCase != null) {
            // Arrays.copyOf gives the use case its own array, so changes to it leave the caller's
            // array intact.
            useCase.log(Arrays.copyOf(objArr, objArr.length));
        }
    }
}
