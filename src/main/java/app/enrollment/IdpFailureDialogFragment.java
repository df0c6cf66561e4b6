/*
 * Shows a one-button alert for an IdP failure and, when the dialog is cancelled instead, reports
 * an outcome through the inherited handleResponse.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.dialog.listener.DialogClickListener;
import com.elrano.mobilecho.R;

public final class IdpFailureDialogFragment extends ListenerComponentFragment {

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base cancel handling runs first; the SHOW_UNKNOWN_IDP_SERVER_FAILURE result is sent
        // afterwards, so a back press or outside tap still produces a response.
        super.onCancel(dialog);
        handleResponse(ConflictDialogType.SHOW_UNKNOWN_IDP_SERVER_FAILURE, new ActionResult(4));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on requireContext, so the fragment must be attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.idp_failure_message);
        builder.setPositiveButton(R.string.dialog_ok, new DialogClickListener(25, this));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
