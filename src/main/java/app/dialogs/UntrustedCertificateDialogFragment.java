/*
 * Shows an untrusted-certificate alert for the node and server address read from the arguments,
 * with button handling in UntrustedCertificateClickListener. In restricted mode it only informs
 * the user and offers OK; otherwise it offers trust, cancel and do-not-trust. Cancelling sends the
 * same answer as the cancel button.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.coroutine.ServerAddressProvider;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

public final class UntrustedCertificateDialogFragment extends HiltBaseGenericFragment<ServerAddressProvider> {


    @Override
    public final BaseController createModel() {
        long nodeId = this.requireArguments().getLong("node_id");
        String url = this.requireArguments().getString("server_address");
        return new ServerAddressProvider(nodeId, url);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        ConflictDialogType response = ConflictDialogType.UNTRUSTED_CERTIFICATE;
        // Result 4 is the code the cancel button also sends, so backing out and pressing cancel
        // look alike to the receiver.
        ActionResult data = new ActionResult( 4);

        handleResponse(response, data);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String endOfMessage;

        boolean allowOnlyTrustedCertificates = this.requireArguments().getBoolean("allow_only_trusted_certificate");
        AlertDialog.Builder mainDialogBuilder = new AlertDialog.Builder(this.getActivity());

        // Read from the "allow_only_trusted_certificate" argument, which is false when the key is
        // absent.
        if (allowOnlyTrustedCertificates) {
            ServerAddressProvider model = (ServerAddressProvider) this.getModel();
            Dialog dialog;

            String serverAddress = model.getServerAddress();

            // An empty or null address can't be shown in the question, so the message points to
            // the administrator instead.
            if (!TextUtils.isEmpty(serverAddress)) {
                endOfMessage = this.getString(R.string.certificate_trust_question, serverAddress );
                Intrinsics.checkNotNull(endOfMessage);
            } else {
                endOfMessage = this.getString(R.string.certificate_contact_administrator);
                Intrinsics.checkNotNull(endOfMessage);
            }

            // Listener index 3 falls into the listener's default branch, which answers result 3.
            mainDialogBuilder.setMessage(endOfMessage).setPositiveButton(R.string.dialog_ok, new UntrustedCertificateClickListener(this, 3));

            dialog = mainDialogBuilder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            return dialog;
        } else {
            UntrustedCertificateClickListener clickListener0 = new UntrustedCertificateClickListener(this, 0);
            UntrustedCertificateClickListener clickListener1 = new UntrustedCertificateClickListener(this, 1);
            UntrustedCertificateClickListener clickListener2 = new UntrustedCertificateClickListener(this, 2);

            Dialog dialog = mainDialogBuilder.setTitle(R.string.certificate_untrusted_title).setMessage(this.getString(R.string.certificate_untrusted_message, ((ServerAddressProvider) this.getModel()).getServerAddress())).setPositiveButton(R.string.certificate_trust, clickListener0).setNegativeButton(R.string.dialog_cancel, clickListener1).setNeutralButton(R.string.certificate_do_not_trust, clickListener2).create();
            // Touching outside the alert no longer closes it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
