/*
 * Immutable value object that pairs a Tink key status with a key id, a key type and a key prefix.
 * It provides equality, hashing and a readable string over all four fields.
 */
package app.keystatus;

import java.util.Objects;

import com.google.crypto.tink.KeyStatus;

public final class KeyStatusInfo {
    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyStatusInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyStatusInfo)) {
            return false;
        }

        KeyStatusInfo other = (KeyStatusInfo) obj;
        // The status is compared by reference and the strings by content, so keyType and keyPrefix
        // on this object must be non-null here.
        return this.status == other.status &&
               this.keyId == other.keyId &&
               this.keyType.equals(other.keyType) &&
               this.keyPrefix.equals(other.keyPrefix);
    }

    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects hash alike; keyId is
        // boxed to fit into the array.
        return Objects.hash(new Object[]{this.status, this.keyId, this.keyType, this.keyPrefix});
    }

    public final String toString() {
        return "(status=" + this.status +
               ", keyId=" + this.keyId +
               ", keyType='" + this.keyType +
               "', keyPrefix='" + this.keyPrefix + "')";
    }
}
