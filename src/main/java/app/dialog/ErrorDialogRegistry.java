package app.dialog;

import android.util.SparseArray;

/** ErrorCodes.codes (the error table) under the name the feedback dispatcher reads. */
public final class ErrorDialogRegistry {
    public static final SparseArray<ErrorMessage> dialogs = ErrorCodes.codes;

    private ErrorDialogRegistry() {
    }
}
