/*
 * Immutable holder for one flag saying whether a server allows token authentication. Equality,
 * hash and text form depend on that flag alone.
 */
package app.server;

import app.common.DataClassHelpers;

import events.EventBridge;

public final class ServerInfo {
    public static final EventBridge PARSER = new EventBridge();
    public final boolean allowsTokenAuthentication;

    public ServerInfo(boolean allowsTokenAuthentication) {
        this.allowsTokenAuthentication = allowsTokenAuthentication;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ServerInfo) && this.allowsTokenAuthentication == ((ServerInfo) obj).allowsTokenAuthentication;
        }
        return true;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values hash
     * differently.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.allowsTokenAuthentication);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerInfo(allowsTokenAuthentication=");
        return DataClassHelpers.endToString(sb, this.allowsTokenAuthentication, ')');
    }
}
