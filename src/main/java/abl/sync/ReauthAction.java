/*
 * ErrorMapper whose variant picks the response. Variant 0 dispatches a TOKEN_REAUTH dialog for the
 * node with a change-auth-type request and wraps the dispatcher's result in a TextBuffer; any
 * other variant returns new TextBuffer(1) without dispatching.
 */
package abl.sync;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.ui.TextBuffer;

public final class ReauthAction implements ErrorMapper {
    // selects which of the two responses this instance builds
    public final int variant;

    public ReauthAction(int variant) {
        this.variant = variant;
    }

    @Override // abl.sync.ErrorMapper
    public final TextBuffer createResponse(Dispatcher dispatcher, long nodeId) {
        int i = this.variant;
        if (i != 0) {
            // Both branches reject a null dispatcher and report it under the name listener.
            Intrinsics.checkNotNullParameter(dispatcher, "listener");
            return new TextBuffer(1);
        }
        Intrinsics.checkNotNullParameter(dispatcher, "listener");
        Bundle bundle = new Bundle();
        // The dialog reads the node from node_id and the kind of request from AUTH_REQUEST.
        bundle.putLong("node_id", nodeId);
        bundle.putString("AUTH_REQUEST", "CHANGE_AUTH_TYPE");
        return TextBuffer.fromResult(dispatcher.dispatch(ConflictDialogType.TOKEN_REAUTH, bundle));
    }
}
