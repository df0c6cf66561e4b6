package app.dialog;

import android.util.SparseArray;

import com.elrano.mobilecho.R;

/**
 * The error codes a server answers with that have a message of their own, each with its report
 * (an ErrorMessage). Commands keep such a code as their result's error code; the screens show its
 * report, or for a code not listed here the generic message with the code.
 */
public final class ErrorCodes {
    public static final SparseArray<ErrorMessage> codes = new SparseArray<>();

    static {
        put(50, R.string.error_code_not_supported);
        put(1244, R.string.error_code_not_authenticated);
        put(1245, R.string.error_code_not_logged_on);
        put(1326, R.string.error_code_logon_failure);
        put(1349, R.string.error_code_logon_not_allowed);
        put(1790, R.string.error_code_trust_failure);
    }

    private ErrorCodes() {
    }

    private static void put(int code, int messageId) {
        codes.put(code, new ErrorMessage(code, messageId));
    }
}
