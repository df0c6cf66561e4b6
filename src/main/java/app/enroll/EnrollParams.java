/*
 * Immutable value object for the enrollment launch options that EnrollFragment reads from its
 * arguments. equals compares all nine fields, hashCode folds the same nine in declaration order,
 * and toString prints every field by name, so two instances built from identical arguments are
 * equal.
 */
package app.enroll;

import hash.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import app.common.DataClassHelpers;

public final class EnrollParams {
    public final String serverAddress;
    /**
     * Defaults to true when the argument is absent; picks the enroll label over the add-server
     * label.
     */
    public final boolean isManagementServer;
    public final String pin;
    public final boolean isChangeCredentials;
    /**
     * 0 when the launch arguments carry no node id.
     */
    public final long changeCredentialsNodeId;
    public final String preconfiguredUsername;
    public final String preconfiguredPassword;
    /**
     * A non-empty value makes EnrollFragment start with the client-certificate form.
     */
    public final String preconfiguredCertName;
    public final boolean autoEnroll;

    /**
     * Only the five strings are checked; null fails with Kotlin's null-parameter exception, while
     * empty strings, which EnrollFragment passes for missing extras, are accepted.
     */
    public EnrollParams(String serverAddress, boolean isManagementServer, String pin, boolean isChangeCredentials, long changeCredentialsNodeId, String preconfiguredUsername, String preconfiguredPassword, String preconfiguredCertName, boolean autoEnroll) {
        Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(preconfiguredUsername, "preconfiguredUsername");
        Intrinsics.checkNotNullParameter(preconfiguredPassword, "preconfiguredPassword");
        Intrinsics.checkNotNullParameter(preconfiguredCertName, "preconfiguredCertName");
        this.serverAddress = serverAddress;
        this.isManagementServer = isManagementServer;
        this.pin = pin;
        this.isChangeCredentials = isChangeCredentials;
        this.changeCredentialsNodeId = changeCredentialsNodeId;
        this.preconfiguredUsername = preconfiguredUsername;
        this.preconfiguredPassword = preconfiguredPassword;
        this.preconfiguredCertName = preconfiguredCertName;
        this.autoEnroll = autoEnroll;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollParams)) {
            return false;
        }
        EnrollParams enrollParams = (EnrollParams) obj;
        String otherAddress = enrollParams.serverAddress;
        if (!Intrinsics.areEqual(this.serverAddress, otherAddress)) {
            return false;
        }
        if (this.isManagementServer != enrollParams.isManagementServer) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin, enrollParams.pin)) {
            return false;
        }
        if (this.isChangeCredentials != enrollParams.isChangeCredentials) {
            return false;
        }
        if (this.changeCredentialsNodeId != enrollParams.changeCredentialsNodeId) {
            return false;
        }
        return Intrinsics.areEqual(this.preconfiguredUsername, enrollParams.preconfiguredUsername) && Intrinsics.areEqual(this.preconfiguredPassword, enrollParams.preconfiguredPassword) && Intrinsics.areEqual(this.preconfiguredCertName, enrollParams.preconfiguredCertName) && this.autoEnroll == enrollParams.autoEnroll;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.autoEnroll) + HashCombiner.mixString(HashCombiner.mixString(HashCombiner.mixString(DataClassHelpers.hashStepLong(this.changeCredentialsNodeId, DataClassHelpers.hashStep(HashCombiner.mixString(DataClassHelpers.hashStep(this.serverAddress.hashCode() * 31, 31, this.isManagementServer), 31, this.pin), 31, this.isChangeCredentials), 31), 31, this.preconfiguredUsername), 31, this.preconfiguredPassword), 31, this.preconfiguredCertName);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("EnrollParams(serverAddress=");
        sb2.append(this.serverAddress);
        sb2.append(", isManagementServer=");
        sb2.append(this.isManagementServer);
        sb2.append(", pin=");
        sb2.append(this.pin);
        sb2.append(", isChangeCredentials=");
        sb2.append(this.isChangeCredentials);
        sb2.append(", changeCredentialsNodeId=");
        sb2.append(this.changeCredentialsNodeId);
        sb2.append(", preconfiguredUsername=");
        sb2.append(this.preconfiguredUsername);
        sb2.append(", preconfiguredPassword=");
        sb2.append(this.preconfiguredPassword);
        sb2.append(", preconfiguredCertName=");
        sb2.append(this.preconfiguredCertName);
        sb2.append(", autoEnroll=");
        sb2.append(this.autoEnroll);
        sb2.append(')');
        return sb2.toString();
    }
}
