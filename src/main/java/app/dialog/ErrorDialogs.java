package app.dialog;

import android.util.SparseArray;

/** ErrorCodes.codes (the error table) under the names some commands and checks read. */
public final class ErrorDialogs {
    public static final SparseArray<ErrorMessage> dialogs = ErrorCodes.codes;
    public static final SparseArray<ErrorMessage> messages = ErrorCodes.codes;

    private ErrorDialogs() {
    }
}
