/*
 * Error feedback value carrying a string resource id, an optional message and params, and a
 * display type; FeedbackDispatcher picks the toast by that type. Its constructor fills defaults
 * from a bit mask, and equality covers all four fields.
 */
package app.sync;

import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;

import java.util.List;

public final class UserFeedbackError implements UserFeedback {
    public final String message;
    public final List params;
    public final int resId;
    public final UserFeedbackErrorType type;

    // Bits of mask select the default resId (1), message (2), params (4) and type (8)
    public UserFeedbackError(int resId, int mask, String message, List params) {
        UserFeedbackErrorType defaultType = UserFeedbackErrorType.SHOW_DEFAULT_SERVER_ERROR_MESSAGE;
        if ((mask & 1) != 0) {
            resId = R.string.default_server_error;
        }
        if ((mask & 2) != 0) {
            message = "";
        }
        // Example: mask 6 keeps the given resId, sets message to "" and params to null, and leaves
        // the type as SHOW_DEFAULT_SERVER_ERROR_MESSAGE. Adding bit 8 (mask 14) switches the type
        // to NONE.
        UserFeedbackErrorType type = (mask & 8) != 0 ? UserFeedbackErrorType.NONE : defaultType;
        // Runs after the mask default, so a null message is accepted only when bit 2 is set.
        Intrinsics.checkNotNullParameter(message, "message");
        List paramList = (mask & 4) != 0 ? null : params;
        this.resId = resId;
        this.message = message;
        this.params = paramList;
        this.type = type;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserFeedbackError)) {
            return false;
        }
        UserFeedbackError userFeedbackError = (UserFeedbackError) object;
        return this.resId == userFeedbackError.resId && Intrinsics.areEqual(this.message, userFeedbackError.message) && Intrinsics.areEqual(this.params, userFeedbackError.params) && this.type == userFeedbackError.type;
    }

    public final int hashCode() {
        int hash = HashCombiner.combine(Integer.hashCode(this.resId) * 31, 31, this.message);
        List list = this.params;
        // params may be null, and then it contributes 0 to the hash.
        return this.type.hashCode() + ((hash + (list == null ? 0 : list.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UserFeedbackError(resId=");
        sb.append(this.resId);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}
