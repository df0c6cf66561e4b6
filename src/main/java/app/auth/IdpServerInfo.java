/*
 * Holds an identity-provider server's base URL, server address and username as an immutable value.
 * Equality, hashing and the text form are all built from the three fields. equals and hashCode use
 * the same fields, so two instances with equal strings behave as the same key in hash-based
 * collections.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

import app.common.DataClassHelpers;

public final class IdpServerInfo {
    public final String baseServerUrl;
    public final String serverAddress;
    public final String username;


    public IdpServerInfo(String baseServerUrl, String serverAddress, String username) {
        this.baseServerUrl = baseServerUrl;
        this.serverAddress = serverAddress;
        this.username = username;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdpServerInfo)) {
            return false;
        }

        IdpServerInfo that = (IdpServerInfo)other;
        // Compares the fields in declaration order with null-safe Intrinsics.areEqual and stops at
        // the first mismatch; two instances whose fields are all null are equal.
        return !Intrinsics.areEqual(this.baseServerUrl, that.baseServerUrl)
                ? false
                : (
                        !Intrinsics.areEqual(this.serverAddress, that.serverAddress)
                                ? false
                                : Intrinsics.areEqual(this.username, that.username)
        );
    }

    @Override
    public final int hashCode() {
        // baseServerUrl is dereferenced directly, so hashing needs it non-null, while username
        // below may be null and then adds 0.
        int hash = HashCombiner.combine(this.baseServerUrl.hashCode() * 31, 31, this.serverAddress);
        int usernameHash;
        if (username == null) {
            usernameHash = 0;
        } else {
            usernameHash = username.hashCode();
        }
        return hash + usernameHash;
    }

    @Override
    public final String toString() {
        return DataClassHelpers.endToString(
                new StringBuilder("IdpServerInfo(baseServerUrl=")
                        .append(baseServerUrl)
                        .append(", serverAddress=")
                        .append(serverAddress)
                        .append(", username="),
                username,
                ')');
    }
}
