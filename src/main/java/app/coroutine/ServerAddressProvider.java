/*
 * Resolves which server address to use for a node, preferring an explicit address.
 */
package app.coroutine;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

import app.mvp.BaseController;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServerAddressProvider extends BaseController {
    public final String address;
    public final long nodeId;

    public ServerAddressProvider(long nodeId, String address) {
        this.nodeId = nodeId;
        this.address = address;
    }

    // Falls back to the node's server address, then to the management server address
    public final String getServerAddress() {
        // Example: the address is null and the node's stored address is blank, so the management
        // server address from settings is returned. A null from either lookup makes checkNotNull
        // throw.
        String serverAddress = this.address;
        // Blank means empty or only whitespace, so "  " also falls through.
        if (serverAddress == null || StringsKt.isBlank(serverAddress)) {
            serverAddress = ABLFileHandler.getServerInfoAddressForNode(this.nodeId);
            Intrinsics.checkNotNull(serverAddress);
            if (StringsKt.isBlank(serverAddress)) {
                serverAddress = BaseApplication.getSettings().getManagementServerAddr();
            }
        }
        Intrinsics.checkNotNull(serverAddress);
        return serverAddress;
    }
}
