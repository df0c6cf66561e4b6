/*
 * Pairs the file-sharing parameters with the Dispatcher listener that SendUseCase's download-link
 * path hands to SendDownloadLinkCommand, compared and hashed as a pair.
 */
package app.sharing;

import abl.sync.Dispatcher;


import kotlin.jvm.internal.Intrinsics;

public final class SendDownloadLinkUseCaseParams {
    public final FileSharingParams params;
    public final Dispatcher listener;


    public SendDownloadLinkUseCaseParams(FileSharingParams params, Dispatcher listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendDownloadLinkUseCaseParams)) {
            return false;
        }

        SendDownloadLinkUseCaseParams that = (SendDownloadLinkUseCaseParams) other;
        // Null-safe, so equals tolerates null fields even though hashCode does not.
        return !Intrinsics.areEqual(this.params, that.params) ? false : Intrinsics.areEqual(this.listener, that.listener);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing needs them non-null; for example a params hash
        // of 2 and a listener hash of 5 give 2*31+5 = 67.
        return this.listener.hashCode() + this.params.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SendDownloadLinkUseCaseParams(params=" + this.params + ", listener=" + this.listener + ")";
    }
}
