/*
 * Value type that wraps a session id, equal and hashed by that id alone.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId);
    }

    public final int hashCode() {
        // Unlike equals, which accepts a null id, this needs a non-null sessionId or it throws
        // NullPointerException.
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return DataClassHelpers.endToString(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
