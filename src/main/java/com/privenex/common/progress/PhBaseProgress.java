/*
 * Builds a spinner progress dialog that the user cannot cancel, with a message chosen from the
 * progress key. newInstance maps the key to a string resource and stores it in the fragment's
 * arguments, and onCreateDialog reads it back, so the message is kept when the fragment is
 * recreated.
 */
package com.privenex.common.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.privenex.branovex.R;

/**
 * The document's indeterminate progress dialog; it can't be cancelled, the fragment that showed
 * it stops it (onStopProgress).
 */
public class PhBaseProgress extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    public static PhBaseProgress newInstance(ProgressFactory.ProgressKey key, Object... args) {
        int message;
        // Keys are compared by identity with the ProgressType constants. Any other key, SHEET
        // included, falls through to the waiting message.
        if (key == ProgressType.OPEN) {
            message = R.string.dm_progress_loading;
        } else if (key == ProgressType.SAVE || key == ProgressType.AUTO_SAVE) {
            message = R.string.dm_progress_saving;
        } else if (key == ProgressType.PDF_EXPORT) {
            message = R.string.dm_progress_exporting_pdf;
        } else if (key == ProgressType.SEARCH) {
            message = R.string.dm_progress_searching;
        } else {
            message = R.string.dm_progress_waiting;
        }
        PhBaseProgress progress = new PhBaseProgress();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE, message);
        progress.setArguments(bundle);
        // This blocks dismissal by the back key; touches outside the dialog are blocked separately
        // in onCreateDialog.
        progress.setCancelable(false);
        return progress;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity(), getTheme());
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // requireArguments throws if the fragment was not built through newInstance.
        dialog.setMessage(getString(requireArguments().getInt(KEY_MESSAGE)));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
