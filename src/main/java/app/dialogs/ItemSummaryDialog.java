/*
 * Asks the user to confirm a server transfer, using the item count and total size from the
 * arguments. OK and Cancel are wired to ServerIoConfirmClickListener with index 0 and 1. Because
 * the dialog is not cancellable, back press and outside touches do nothing, so a button press is
 * the way to close it.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.devicecontrol.EntryRecorder;
import com.elrano.mobilecho.R;
import com.privenex.util.FileUtils;

public final class ItemSummaryDialog extends Hilt_ItemSummaryDialog {

    public EntryRecorder summaryState;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle(R.string.server_io_title);
            Object[] formatArgs = new Object[3];
            long itemCount = requireArguments().getLong("total_item_count");
            long totalSize = requireArguments().getLong("total_size");
            Resources resources = getResources();
            formatArgs[0] = Long.valueOf(itemCount);
            formatArgs[1] = FileUtils.getSizeString(totalSize);
            formatArgs[2] = getString(R.string.server_io_device_name);

            // The plural form is picked from the count cast to int, while the message shows the
            // full long. For example, 3 items give the plural form for 3 with the arguments 3, the
            // size string and the device name. A count above Integer.MAX_VALUE wraps when cast, so
            // the plural form chosen can disagree with the number shown.
            String quantityString = resources.getQuantityString(R.plurals.server_io_confirmation, (int) itemCount, formatArgs);
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");

            AlertDialog dialog = title.setMessage(quantityString).setPositiveButton(R.string.dialog_ok, new ServerIoConfirmClickListener(this, 0)).setNegativeButton(R.string.dialog_cancel, new ServerIoConfirmClickListener(this, 1)).create();
            if (dialog != null) {
                return dialog;
            }
        }

        // Reached when no activity is attached, and also if the built dialog comes back null.
        throw new IllegalStateException("Activity cannot be null");
    }
}
