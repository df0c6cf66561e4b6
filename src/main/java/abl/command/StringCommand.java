package abl.command;

import android.os.Bundle;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import abl.sync.Dispatcher;
import abl.sync.ErrorMapper;

import app.server.ServerAddressResolver;
import app.ui.TextBuffer;

/**
 * Error mapper for a failure about a server that the user is asked about, with the server's
 * address: kind 4 an untrusted certificate, 5 a client version the server refuses, 6 a failure of
 * the identity provider. The user's answer decides whether the command is retried.
 */
public final class StringCommand implements ErrorMapper {
    public final String serverAddress;
    public final int kind;

    public StringCommand(String serverAddress, int kind) {
        this.serverAddress = serverAddress;
        this.kind = kind;
    }

    @Override
    public TextBuffer createResponse(Dispatcher listener, long nodeId) {
        ConflictDialogType type;
        switch (kind) {
            case 4:
                // A server whose certificate the user already accepted is not asked about again.
                if (ServerAddressResolver.ignoreCertificateWarnings(nodeId, serverAddress)) {
                    return TextBuffer.fromResult(new ActionResult(1));
                }
                type = ConflictDialogType.UNTRUSTED_CERTIFICATE;
                break;
            case 5:
                type = ConflictDialogType.BAD_CLIENT_VERSION;
                break;
            case 6:
                type = ConflictDialogType.SHOW_UNKNOWN_IDP_SERVER_FAILURE;
                break;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
        Bundle args = new Bundle();
        args.putLong("node_id", nodeId);
        args.putString("server_address", serverAddress);
        return TextBuffer.fromResult(listener.dispatch(type, args));
    }
}
