/*
 * Immutable pair of an error message and a flag telling whether it is an error, compared by value
 * like a data class.
 */
package app.editor;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class ErrorData {
    public final boolean hasError;
    public final String error;

    public ErrorData(String error, boolean hasError) {
        // error must not be null; the presenter posts an empty message with false as the cleared
        // state.
        Intrinsics.checkNotNullParameter(error, "error");
        this.hasError = hasError;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ErrorData && this.hasError == ((ErrorData) obj).hasError && Intrinsics.areEqual(this.error, ((ErrorData) obj).error)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, so equal objects give equal hashes: the message hash plus 31
        // times the flag's hash.
        return this.error.hashCode() + Boolean.hashCode(this.hasError) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ErrorData(hasError=");
        sb.append(this.hasError);
        sb.append(", error=");
        return DataClassHelpers.endToString(sb, this.error, ')');
    }
}
