/*
 * Edit state for a server that already exists as a node. loadServerInfo reads the node's stored
 * address, name, username and flag bits through the file handler, and the saved password through
 * the credentials store. It keeps them as an immutable ServerInfo snapshot and copies each value
 * into the editable fields inherited from ServerEditState. nodeId must be set before loading, and
 * isAddressChanged and isNameConflicting throw until loading has run.
 */
package app.coroutine;

import com.elrano.mobilecho.abl.core.CredentialsManager;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import flags.ServerInfoFlag;
import kotlin.jvm.internal.Intrinsics;

import java.util.EnumSet;
import java.util.Set;

public final class ExistingServerEditState extends ServerEditState {
    /**
     * Snapshot of the stored values; null until loadServerInfo runs.
     */
    public ServerInfo initialServerInfo;
    public final JavaFileHandler javaFileHandler;
    /**
     * Always true, and isExisting returns it.
     */
    public final boolean nameEditable = true;

    public ExistingServerEditState(JavaFileHandler javaFileHandler) {
        super();
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        this.javaFileHandler = javaFileHandler;
    }

    @Override
    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public final void loadServerInfo() {
        // Uses whatever nodeId holds, and the base default is -1, so the caller sets it first.
        long serverNodeId = this.nodeId;
        JavaFileHandler javaFileHandler = this.javaFileHandler;
        String serverInfoAddressForNode = javaFileHandler.getServerInfoAddressForNode(serverNodeId);
        String serverInfoNameForNode = javaFileHandler.getServerInfoNameForNode(serverNodeId);
        String serverInfoUsernameForNode = javaFileHandler.getServerInfoUsernameForNode(serverNodeId);
        // Credentials are looked up by the address and username pair, and a missing entry becomes
        // an empty password rather than null.
        char[] credentials = CredentialsManager.getCredentials(serverInfoAddressForNode, serverInfoUsernameForNode);
        String savedPassword = credentials != null ? new String(credentials) : "";
        int serverInfoForNode = javaFileHandler.getServerInfoForNode(serverNodeId);
        // Collect the flags whose bits are set in the node's server info
        Set serverFlags = EnumSet.noneOf(ServerInfoFlag.class);
        for (ServerInfoFlag flag : ServerInfoFlag.values()) {
            // A flag is included when any of its mask bits is set in the node's value.
            if ((flag.mask & serverInfoForNode) != 0) {
                serverFlags.add(flag);
            }
        }
        // ServerInfo rejects a null address, name or username, so a node lacking any of them makes
        // loading throw. savePassword comes only from the saved-password flag, not from whether a
        // password was found.
        this.initialServerInfo = new ServerInfo(serverInfoAddressForNode, serverInfoNameForNode, serverInfoUsernameForNode, savedPassword, serverFlags.contains(ServerInfoFlag.kABLServerInfoUsesSavedPW));
        // Records the address as loaded, which isAddressChanged compares against.
        this.originalAddress = serverInfoAddressForNode;
        ServerInfo serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        String initialAddress = serverInfo.address;
        Intrinsics.checkNotNullParameter(initialAddress, "<set-?>");
        this.address = initialAddress;
        serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        String initialDisplayName = serverInfo.displayName;
        Intrinsics.checkNotNullParameter(initialDisplayName, "<set-?>");
        this.displayName = initialDisplayName;
        serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        String initialUsername = serverInfo.username;
        Intrinsics.checkNotNullParameter(initialUsername, "<set-?>");
        this.username = initialUsername;
        serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        this.password = serverInfo.password;
        serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        this.savePassword = serverInfo.savePassword;
    }

    @Override
    public final boolean isAddressChanged() {
        String currentAddress = this.originalAddress;
        ServerInfo serverInfo = this.initialServerInfo;
        if (serverInfo != null) {
            // Both sides come from the same loaded address, so this is false until originalAddress
            // is reassigned after loading.
            return !Intrinsics.areEqual(currentAddress, serverInfo.address);
        }
        Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
        throw null;
    }

    @Override
    public final boolean isExisting() {
        return this.nameEditable;
    }

    @Override
    public final boolean isNameConflicting() {
        String currentName = this.displayName;
        ServerInfo serverInfo = this.initialServerInfo;
        if (serverInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialServerInfo");
            throw null;
        }
        // Keeping the loaded name is never a conflict, even though a server node with that name
        // exists.
        if (Intrinsics.areEqual(currentName, serverInfo.displayName)) {
            return false;
        }
        // Looks up the new name among the children of parent 0. Only a server node with that name
        // counts, so a non-server node with the same name does not conflict.
        ABLDeviceNode node = this.javaFileHandler.findChildNodeWithNameInParent(this.displayName, 0L);
        return node != null && node.isServer();
    }
}
