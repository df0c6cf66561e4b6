/*
 * Asks the user to confirm the server address given in the server_address argument, under a fixed
 * literal title. The OK button is handled by DialogClickListener with mode 15, and createModel
 * supplies an EnrollmentBase.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.listener.DialogClickListener;
import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;

public final class ServerAddressDialogFragment extends GenericHiltDialog<EnrollmentBase> {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final BaseController createModel() {
        // Each call returns a new EnrollmentBase, so no state is carried from one call to the
        // next.
        return new EnrollmentBase();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // If server_address is missing, getString returns null and the formatted message shows the
        // text null.
        builder.setTitle("Sample Sync App").setMessage(getString(R.string.server_address_confirm, requireArguments().getString("server_address"))).setPositiveButton(R.string.dialog_ok, new DialogClickListener(15, this));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
