/*
 * Holds an installation id and its auth token as an immutable value. Equality and hashing both use
 * the two fields and handle nulls.
 */
package com.google.firebase.crashlytics.internal.common;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseInstallationId {
    public final String authToken;
    public final String fid;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseInstallationId)) {
            return false;
        }
        FirebaseInstallationId firebaseInstallationId = (FirebaseInstallationId) o;
        if (!Intrinsics.areEqual(this.fid, firebaseInstallationId.fid) || !Intrinsics.areEqual(this.authToken, firebaseInstallationId.authToken)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null field contributes 0, so two nulls hash to 0. Equal objects compare both fields
        // and so get the same hash.
        int result = (this.fid == null ? 0 : this.fid.hashCode()) * 31;
        return result + (this.authToken != null ? this.authToken.hashCode() : 0);
    }

    public String toString() {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")";
    }

    public FirebaseInstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }
}
