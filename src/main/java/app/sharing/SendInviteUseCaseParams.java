/*
 * Pairs folder-sharing parameters with the Dispatcher listener that SendUseCase's invitation path
 * passes to SendInvitationCommand, with value equality over both fields.
 */
package app.sharing;

import abl.sync.Dispatcher;


import kotlin.jvm.internal.Intrinsics;

public final class SendInviteUseCaseParams {
    public final FolderSharingParams params;
    public final Dispatcher listener;


    public SendInviteUseCaseParams(FolderSharingParams params, Dispatcher listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendInviteUseCaseParams)) {
            return false;
        }

        SendInviteUseCaseParams that = (SendInviteUseCaseParams) other;
        return !Intrinsics.areEqual(this.params, that.params) ? false : Intrinsics.areEqual(this.listener, that.listener);
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as the download-link params, params hash times 31 plus listener
        // hash, so both fields must be non-null to hash.
        return this.listener.hashCode() + this.params.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SendInviteUseCaseParams(params=" + this.params + ", listener=" + this.listener + ")";
    }
}
