/*
 * Button handler for the untrusted-certificate dialog; every branch answers UNTRUSTED_CERTIFICATE
 * with a result code. Index 0 stores the ignore-warnings flag for the model's node and answers 1,
 * and index 1 answers 4. Index 2 adds the server address to the ignored set and answers 1, and any
 * other index answers 3.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.coroutine.ServerAddressProvider;
import app.net.errors.IgnoredServerStore;

import java.util.LinkedHashSet;

public final class UntrustedCertificateClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final UntrustedCertificateDialogFragment dialog;

    public UntrustedCertificateClickListener(UntrustedCertificateDialogFragment dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        ServerAddressProvider serverAddressProvider;
        String cn;
        LinkedHashSet ignoredServerSet;

        UntrustedCertificateDialogFragment dialog = this.dialog;
        ConflictDialogType response = ConflictDialogType.UNTRUSTED_CERTIFICATE;

        ActionResult data;

        switch (this.which) {
            case 0:
                // This setting is stored per node id, whereas index 2 below records the server
                // address instead.
                ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(((ServerAddressProvider) dialog.getModel()).nodeId, true);
                data = new ActionResult(1);

                dialog.handleResponse(response, data);
                dialog.dismiss();
                break;

            case 1:
                dialog.handleResponse(response, new ActionResult(4));
                dialog.dismiss();
                break;

            case 2:
                serverAddressProvider = (ServerAddressProvider) dialog.getModel();
                ignoredServerSet = IgnoredServerStore.ignoredServers;
                cn = serverAddressProvider.getServerAddress();
                IgnoredServerStore.ignoredServers.add(cn);

                data = new ActionResult(1);

                dialog.handleResponse(response, data);
                dialog.dismiss();
                break;

            // Reached by the single OK button, which is built with index 3; there is no dismiss
            // call here because the alert closes itself after a button click.
            default:
                dialog.handleResponse(response, new ActionResult(3));
                break;
        }
    }
}
