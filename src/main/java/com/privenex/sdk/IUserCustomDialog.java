package com.privenex.sdk;

import android.app.Activity;
import android.app.Dialog;

/** The host app's own dialog for a step, with what to run on confirm and on cancel; null for the office's own. */
public interface IUserCustomDialog {
    enum CUSTOM_DIALOG_TYPE { PRINT }

    Dialog getCustomDialog(CUSTOM_DIALOG_TYPE type, Activity activity, Runnable onConfirm, Runnable onCancel);
}
