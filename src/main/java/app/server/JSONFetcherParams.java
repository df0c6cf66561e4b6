/*
 * Immutable server-plus-path key; equality, hash and text form all use both strings.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class JSONFetcherParams {
    public final String appendedPath;
    public final String server;

    /**
     * Only server is null-checked here; appendedPath is stored as given.
     */
    public JSONFetcherParams(String server, String appendedPath) {
        Intrinsics.checkNotNullParameter(server, "server");
        this.server = server;
        this.appendedPath = appendedPath;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so two keys with the same server and both
     * paths null compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JSONFetcherParams)) {
            return false;
        }
        JSONFetcherParams other = (JSONFetcherParams) obj;
        if (!Intrinsics.areEqual(this.server, other.server)) {
            return false;
        }
        return Intrinsics.areEqual(this.appendedPath, other.appendedPath);
    }

    /**
     * Takes the server's hash times 31 and adds the path's hash, using the same two fields that
     * equals compares.
     */
    public final int hashCode() {
        return this.appendedPath.hashCode() + (this.server.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("JSONFetcherParams(server=");
        sb.append(this.server);
        sb.append(", appendedPath=");
        return DataClassHelpers.endToString(sb, this.appendedPath, ')');
    }
}
