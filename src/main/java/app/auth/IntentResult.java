/*
 * Pairs an optional Intent with an optional Exception as a value type, with equality, hashing and
 * a text form over both fields.
 */
package app.auth;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentResult {
    public final Intent intent;
    public final Exception exception;

    /**
     * Each mask bit forces a field to null whatever was passed. Bit 1 clears the intent and bit 2
     * clears the exception, so mask 3 gives both null and mask 0 keeps both arguments.
     */
    public IntentResult(Intent intent, Exception exception, int mask) {
        intent = (mask & 1) != 0 ? null : intent;
        exception = (mask & 2) != 0 ? null : exception;
        this.intent = intent;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        boolean bl = object instanceof IntentResult;
        if (!bl) return false;
        IntentResult other = (IntentResult) object;
        // Exceptions use Throwable's equals, which is identity, so two results built with separate
        // but alike exceptions are not equal.
        if (Intrinsics.areEqual(this.intent, other.intent) && Intrinsics.areEqual(this.exception, other.exception)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Intent intent = this.intent;
        int intentHash = intent == null ? 0 : intent.hashCode();
        // Computes 31 * intentHash + exceptionHash, with null counting as 0. For example, both
        // fields null hash to 0, which keeps equal objects hashing equally.
        int result = intentHash * 31;
        Exception exception = this.exception;
        int exceptionHash = exception == null ? 0 : exception.hashCode();
        return result + exceptionHash;
    }

    @Override
    public final String toString() {
        return "IntentResult(intent=" + this.intent + ", exception=" + this.exception + ")";
    }
}
