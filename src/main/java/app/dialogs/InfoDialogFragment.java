package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.cache.SwitchedInitializer;
import app.dialog.listener.DialogClickListener;

public final class InfoDialogFragment extends HiltBaseFragment {

    public final Lazy viewModel;

    public InfoDialogFragment() {
        // The view model is built on first access by SwitchedInitializer with index 26.
        SwitchedInitializer switchedInitializer = new SwitchedInitializer(26, this);
        this.viewModel = LazyKt.lazy(switchedInitializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the positive button has a listener. The negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(2131886322).setPositiveButton(2131889353, new DialogClickListener(20, this)).setNegativeButton(2131887571, null).create();

        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
