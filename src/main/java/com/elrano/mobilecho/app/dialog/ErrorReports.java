package com.elrano.mobilecho.app.dialog;

import android.util.SparseArray;

import app.dialog.ErrorCodes;
import app.dialog.ErrorMessage;

/** app.dialog.ErrorCodes.codes (the error table) under the name the login view model reads. */
public final class ErrorReports {
    public static final SparseArray<ErrorMessage> byCode = ErrorCodes.codes;

    private ErrorReports() {
    }
}
