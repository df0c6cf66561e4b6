/*
 * Observer for server commands that forwards their outcome to a ServerController together with the
 * held callback, choosing its behaviour by kind.
 */
package app.coroutine;

import abl.sync.CredentialsCommand;
import abl.sync.Command;
import abl.sync.CommandResult;
import abl.sync.CommandObserver;
import abl.sync.SaveServerInfoCommand;
import abl.sync.ServerInfoResult;
import app.binding.SimpleCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ServerCommandCallback extends CommandObserver {
    // 0: save server info command, 1: credentials command
    public final int kind;
    public final ServerController controller;
    public final SimpleCallback nodeRef;

    public ServerCommandCallback(ServerController serverController, SimpleCallback simpleCallback, int kind) {
        this.kind = kind;
        this.controller = serverController;
        this.nodeRef = simpleCallback;
    }

    @Override
    public final void run(Command command, CommandResult commandResult) {
        switch (this.kind) {
            case 0:
                // These casts throw ClassCastException if a kind-0 observer is handed another
                // command or result type.
                SaveServerInfoCommand saveServerInfoCommand = (SaveServerInfoCommand) command;
                ServerInfoResult serverInfoResult = (ServerInfoResult) commandResult;
                Intrinsics.checkNotNullParameter(saveServerInfoCommand, "command");
                // Kind 0 passes the typed server info result on.
                this.controller.dispatchCallback(this.nodeRef, serverInfoResult);
                return;
            // Every kind other than 0 is treated as a credentials command and passes the result on
            // unchanged.
            default:
                Intrinsics.checkNotNullParameter((CredentialsCommand) command, "command");
                this.controller.dispatchCallback(this.nodeRef, commandResult);
                return;
        }
    }

    @Override
    public void onCommand(Command command) {
        switch (this.kind) {
            // Only kind 1 registers the callback with the controller here; kind 0, and any other
            // value, uses the base onCommand.
            case 1:
                Intrinsics.checkNotNullParameter((CredentialsCommand) command, "command");
                this.controller.addCallback(this.nodeRef);
                return;
            default:
                super.onCommand(command);
                return;
        }
    }
}
