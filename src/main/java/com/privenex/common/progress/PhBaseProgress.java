package com.privenex.common.progress;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privenex.branovex.R;

/**
 * An indeterminate progress dialog that says which operation runs; it cannot be cancelled by the
 * user and is dismissed when the operation stops.
 */
public class PhBaseProgress extends DialogFragment {
    private static final String KEY = "progress_key";
    private static final String NAME = "progress_name";

    public static PhBaseProgress newInstance(ProgressFactory.ProgressKey key, Object... args) {
        PhBaseProgress progress = new PhBaseProgress();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key.tag());
        // OPEN names the file it opens after the document type.
        if (args != null && args.length > 1 && args[1] instanceof String) {
            bundle.putString(NAME, (String) args[1]);
        }
        progress.setArguments(bundle);
        progress.setCancelable(false);
        return progress;
    }

    private String message() {
        Bundle bundle = requireArguments();
        String key = bundle.getString(KEY, "");
        switch (key) {
            case "OPEN": {
                String name = bundle.getString(NAME);
                return name != null ? getString(R.string.progress_open_file, name) : getString(R.string.dm_progress_loading);
            }
            case "SAVE":
            case "AUTO_SAVE":
                return getString(R.string.progress_save);
            case "PDF_EXPORT":
                return getString(R.string.progress_pdf_export);
            case "SEARCH":
                return getString(R.string.progress_search);
            default:
                return getString(R.string.dm_progress_loading);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setPadding(padding, 0, 0, 0);
        text.setText(message());
        layout.addView(text);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }
}
