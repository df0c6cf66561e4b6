/*
 * Starts server commands through the shared OperationManager, pairing each with a
 * ServerCommandCallback whose kind selects how its events reach the caller's callback: 0 for
 * saving server info, 1 for credentials.
 */
package app.coroutine;

import abl.sync.CredentialsCommand;
import abl.sync.OperationManager;
import abl.sync.SaveServerInfoCommand;
import abl.sync.ServerInfoParams;
import app.binding.Callback;
import app.binding.SimpleCallback;
import app.mvp.BaseController;
import kotlin.jvm.internal.Intrinsics;

public final class ServerController extends BaseController {
    public final void fetchNodeInfo(SimpleCallback node, ServerInfoParams input) {
        OperationManager.instance.addListener(new SaveServerInfoCommand(getUserRequestListener(), input), new ServerCommandCallback(this, node, 0));
    }

    public final void login(String serverAddress, String userName, Callback callback) {
        Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
        Intrinsics.checkNotNullParameter(userName, "userName");
        // The callback must be a SimpleCallback; any other Callback makes the cast throw before
        // anything is registered.
        OperationManager.instance.addListener(new CredentialsCommand(getUserRequestListener(), serverAddress, userName), new ServerCommandCallback(this, (SimpleCallback) callback, 1));
    }
}
