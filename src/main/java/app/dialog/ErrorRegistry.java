package app.dialog;

import android.util.SparseArray;

/** ErrorCodes.codes (the error table) under the name the enrolment view model reads. */
public final class ErrorRegistry {
    public static final SparseArray<ErrorMessage> handlers = ErrorCodes.codes;

    private ErrorRegistry() {
    }
}
