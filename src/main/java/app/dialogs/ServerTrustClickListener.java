/*
 * Button handler for the server-certificate dialog. Index 0 adds the dialog's server address to
 * the trusted set and index 1 adds it to the ignored set; both then ask the SyncViewModel to
 * request the server name again before dismissing. Any other index only dismisses.
 */
package app.dialogs;

import android.content.DialogInterface;

import java.util.LinkedHashSet;

import app.net.errors.IgnoredServerStore;
import app.server.ServerAddressResolver;
import app.viewmodel.SyncViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ServerTrustClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final ServerCertificateDialog dialog;

    public ServerTrustClickListener(ServerCertificateDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LinkedHashSet<String> trustedServers;
        LinkedHashSet<String> ignoredServers;
        ServerCertificateDialog dialog = this.dialog;
        switch (this.which) {
            case 0:
                trustedServers = ServerAddressResolver.trustedServers;
                String serverFromTrustedList = dialog.serverAddress;
                // Throws a NullPointerException before the set changes if the dialog holds no
                // address.
                Intrinsics.checkNotNullParameter(serverFromTrustedList, "server");
                // The set is a LinkedHashSet, so trusting the same address twice leaves a single
                // entry.
                ServerAddressResolver.trustedServers.add(serverFromTrustedList);
                ((SyncViewModel) this.dialog.viewModelLazy.getValue()).requestServerName(this.dialog.serverAddress);
                this.dialog.dismiss();
                break;
            case 1:
                ignoredServers = IgnoredServerStore.ignoredServers;
                serverFromTrustedList = dialog.serverAddress;
                Intrinsics.checkNotNullParameter(serverFromTrustedList, "server");
                IgnoredServerStore.ignoredServers.add(serverFromTrustedList);
                ((SyncViewModel) this.dialog.viewModelLazy.getValue()).requestServerName(this.dialog.serverAddress);
                this.dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            // Index 2 and any unexpected value behave alike and only close the dialog.
            default:
                dialog.dismiss();
                break;
        }

    }
}
