/*
 * Value object carrying a node id, used as update parameters for the fixed
 * AuthMethod.ABLAuthenticationToken type. Equality compares only nodeId, so two instances with the
 * same id are equal, and hashCode and toString also fold in that constant.
 */
package app.auth;

import auth.AuthMethod;

public final class UpdateAuthTypeParams {
    public final long nodeId;

    public UpdateAuthTypeParams(long nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateAuthTypeParams) {
                UpdateAuthTypeParams updateAuthTypeParams = (UpdateAuthTypeParams) obj;
                updateAuthTypeParams.getClass();
                if (this.nodeId == updateAuthTypeParams.nodeId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is Long.hashCode(nodeId) plus 31 times the constant's hash, a term that is
        // identical for every instance.
        return Long.hashCode(this.nodeId) + (AuthMethod.ABLAuthenticationToken.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UpdateAuthTypeParams(type=" + AuthMethod.ABLAuthenticationToken + ", nodeId=" + this.nodeId + ")";
    }
}
