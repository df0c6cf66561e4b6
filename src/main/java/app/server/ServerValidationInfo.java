/*
 * Immutable result of a server check: a base URL, a server address, and whether token
 * authentication is allowed. Equality, hash and text form use all three fields, in that order.
 */
package app.server;

import app.common.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;

public final class ServerValidationInfo {
    public final String ablServerAddress;
    public final String baseUrl;
    public final boolean allowsTokenAuthentication;

    /**
     * Neither string is null-checked, unlike the server of JSONFetcherParams.
     */
    public ServerValidationInfo(String baseUrl, String ablServerAddress, boolean allowsTokenAuthentication) {
        this.baseUrl = baseUrl;
        this.ablServerAddress = ablServerAddress;
        this.allowsTokenAuthentication = allowsTokenAuthentication;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerValidationInfo)) {
            return false;
        }
        ServerValidationInfo other = (ServerValidationInfo) obj;
        // The strings are compared with Intrinsics.areEqual, which treats two nulls as equal; the
        // flag is compared last with ==.
        if (!Intrinsics.areEqual(this.baseUrl, other.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ablServerAddress, other.ablServerAddress)) {
            return false;
        }
        return this.allowsTokenAuthentication == other.allowsTokenAuthentication;
    }

    public final int hashCode() {
        // Passes baseUrl's hash times 31, the multiplier 31 and ablServerAddress to
        // HashCombiner.combine, then adds the flag's hash to the result. All three fields that
        // equals checks take part.
        return Boolean.hashCode(this.allowsTokenAuthentication) + HashCombiner.combine(this.baseUrl.hashCode() * 31, 31, this.ablServerAddress);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerValidationInfo(baseUrl=");
        sb.append(this.baseUrl);
        sb.append(", ablServerAddress=");
        sb.append(this.ablServerAddress);
        sb.append(", allowsTokenAuthentication=");
        return DataClassHelpers.endToString(sb, this.allowsTokenAuthentication, ')');
    }
}
