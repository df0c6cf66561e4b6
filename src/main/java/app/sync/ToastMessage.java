/*
 * Immutable description of one toast: either literal text, or a string resource id plus optional
 * format parameters. MessageToaster chooses between the two with hasMessage. The constructor takes
 * a bit mask that replaces chosen arguments with default values before they are stored, and
 * equality and hashing cover resId, params and message.
 */
package app.sync;

import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.List;

import unnamed.Helpers;

import util.HashCombiner;

public final class ToastMessage {
    public final String message;
    public final List<Object> params;
    public final int resId;
    public final boolean hasMessage;

    /**
     * Bit 1 of defaults forces R.string.default_server_error, bit 2 clears params and bit 4 sets
     * message to "". For example, defaults 6 keeps resId but stores null params and an empty
     * message. The null check runs after the defaults are applied, so a null message passes only
     * when bit 4 is set.
     */
    public ToastMessage(int resId, int defaults, String message, List<Object> params) {
        if ((defaults & 1) != 0) {
            resId = R.string.default_server_error;
        }

        if ((defaults & 2) != 0) {
            params = null;
        }

        if ((defaults & 4) != 0) {
            message = "";
        }

        Intrinsics.checkNotNullParameter(message, "message");
        this.resId = resId;
        this.params = params;
        this.message = message;
        // A whitespace-only message counts as absent, which makes MessageToaster fall back to
        // resId.
        this.hasMessage = !StringsKt.isBlank(message);
    }

    public final boolean equals(Object other) {
        boolean same = true;
        boolean result;
        if (this == other) {
            result = same;
        } else {
            if (!(other instanceof ToastMessage)) {
                return false;
            }

            ToastMessage that = (ToastMessage)other;
            // hasMessage is derived from message, so comparing resId, params (null-safe) and
            // message covers the whole state.
            if (this.resId == that.resId
                    && Intrinsics.areEqual(this.params, that.params)
                    && this.message.equals(that.message)) {
                result = same;
            } else {
                result = false;
            }
        }

        return result;
    }

    public final int hashCode() {
        int hash = Integer.hashCode(this.resId) * 31;
        List<Object> params = this.params;
        // The terms follow the equals fields in order: resId, params with null counted as 0, then
        // message. The final Integer.hashCode(0) adds 0.
        int combined = HashCombiner.mixString((hash + (params == null ? 0 : params.hashCode())) * 31, 31, this.message);
        return Integer.hashCode(0) + combined;
    }

    public final String toString() {
        return Helpers.appendAndBuild(new StringBuilder("ToastMessage(resId=").append(this.resId).append(", params=").append(this.params).append(", message="),
                this.message, ", length=0)");
    }
}
