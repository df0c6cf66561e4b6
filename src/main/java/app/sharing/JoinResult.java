/*
 * Value object wrapping one joined address string, with equality, hashing and text built from that
 * string alone.
 */
package app.sharing;

import app.common.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class JoinResult {
    public final String joinAddresses;

    public JoinResult(String joinAddresses) {
        this.joinAddresses = joinAddresses;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinResult)) {
            return false;
        }
        // Null-aware comparison, so two results that both hold null are equal.
        return Intrinsics.areEqual(this.joinAddresses, ((JoinResult) obj).joinAddresses);
    }

    public final int hashCode() {
        // Uses the string's own hash, so it relies on joinAddresses being non-null.
        return this.joinAddresses.hashCode();
    }

    public final String toString() {
        // The text starts with "Result(" rather than the class name, for example
        // "Result(joinAddresses=a;b)".
        return DataClassHelpers.endToString(new StringBuilder("Result(joinAddresses="), this.joinAddresses, ')');
    }
}
