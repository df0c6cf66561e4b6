/*
 * Asks whether to stop a running sync. The positive button goes to a DialogClickListener bound to
 * this fragment. The negative button has no listener, so pressing it only closes the dialog.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.cache.SwitchedInitializer;
import app.dialog.listener.DialogClickListener;
import com.elrano.mobilecho.R;

public final class InfoDialogFragment extends HiltBaseFragment {

    /**
     * Built from a SwitchedInitializer bound to this fragment. The constructor only wraps it in a
     * lazy, so nothing is created until the first access.
     */
    public final Lazy viewModel;

    public InfoDialogFragment() {
        SwitchedInitializer switchedInitializer = new SwitchedInitializer(26, this);
        this.viewModel = LazyKt.lazy(switchedInitializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.cancel_sync_message).setPositiveButton(R.string.cancel_sync_stop, new DialogClickListener(20, this)).setNegativeButton(R.string.cancel_sync_continue, null).create();

        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
