/*
 * Immutable value for one enrollment request: a link Uri plus username, client certificate name,
 * PIN and password. Equality, hashing and the text form each cover all five fields, so two
 * instances with the same values are interchangeable as map keys or LiveData values.
 */
package app.enrollment.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import app.hash.HashCombiner;

import app.common.DataClassHelpers;

public final class EnrollData {
    public static final int version = 0;
    public final Uri link;
    public final String username;
    public final String clientCertName;
    public final String pin;
    public final String password;

    public EnrollData(Uri uri, String username, String clientCertName, String pin, String password) {
        this.link = uri;
        this.username = username;
        this.clientCertName = clientCertName;
        this.pin = pin;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollData)) {
            return false;
        }
        EnrollData enrollData = (EnrollData) obj;
        // Intrinsics.areEqual compares null-safely, so two null fields count as equal; the first
        // differing field ends the check.
        if (!Intrinsics.areEqual(this.link, enrollData.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, enrollData.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientCertName, enrollData.clientCertName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin, enrollData.pin)) {
            return false;
        }
        return Intrinsics.areEqual(this.password, enrollData.password);
    }

    @Override
    public final int hashCode() {
        // link and password have hashCode called on them directly, so they must be non-null here;
        // the other three go through HashCombiner.combine with multiplier 31, nested in field
        // order.
        return this.password.hashCode() + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.link.hashCode() * 31, 31, this.username), 31, this.clientCertName), 31, this.pin);
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, and DataClassHelpers.endToString is given the
        // password and ')' to finish the text.
        StringBuilder sbM = new StringBuilder("EnrollData(link=");
        sbM.append(this.link);
        sbM.append(", username=");
        sbM.append(this.username);
        sbM.append(", clientCertName=");
        sbM.append(this.clientCertName);
        sbM.append(", pin=");
        sbM.append(this.pin);
        sbM.append(", password=");
        return DataClassHelpers.endToString(sbM, this.password, ')');
    }
}
