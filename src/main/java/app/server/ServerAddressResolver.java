/*
 * Decides whether a node's server certificate warnings are ignored by checking its resolved
 * address against two in-memory address sets.
 */
package app.server;

import kotlin.collections.CollectionsKt;

import android.text.TextUtils;

import app.net.errors.IgnoredServerStore;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

import java.util.LinkedHashSet;

public abstract class ServerAddressResolver {
    /**
     * Process-wide, insertion-ordered set of addresses; any address it holds makes
     * ignoreCertificateWarnings return true.
     */
    public static final LinkedHashSet trustedServers = new LinkedHashSet();

    // Without an address, falls back to the node's server address, then to the management server.
    public static boolean ignoreCertificateWarnings(long nodeId, String address) {
        if (TextUtils.isEmpty(address)) {
            address = ABLFileHandler.getServerInfoAddressForNode(nodeId);
            if (TextUtils.isEmpty(address)) {
                address = BaseApplication.getSettings().getManagementServerAddr();
            }
        }
        // A match also stores the ignore setting on the node as a side effect. No match returns
        // false and leaves that setting untouched.
        if (CollectionsKt.contains(trustedServers, address) || CollectionsKt.contains(IgnoredServerStore.ignoredServers, address)) {
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(nodeId, true);
            return true;
        }
        return false;
    }
}
