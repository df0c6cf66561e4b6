/*
 * Shows a send-file notice that back press and outside touches cannot close. Its only button is
 * handled by DialogClickListener, which is built with mode 19 and this fragment.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.cache.SwitchedInitializer;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.listener.DialogClickListener;
import com.elrano.mobilecho.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.elrano.mobilecho.abl.core.JavaFileHandler;

public final class NonCancelableDialogFragment extends Hilt_NonCancelableDialogFragment {
    public JavaFileHandler fileHandler;

    public final Lazy viewModelLazy;

    public NonCancelableDialogFragment() {
        // Only the initializer is stored at construction; the value itself comes from Lazy.
        SwitchedInitializer initializer = new SwitchedInitializer(25, this);
        this.viewModelLazy = LazyKt.lazy(initializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // setCancelable(false) is set on both the DialogFragment itself and the AlertDialog
        // builder.
        setCancelable(false);
        // The dialog has no negative button and cancelling is disabled, so from the user's side
        // the dialog closes only through the positive button.
        AlertDialog create = new AlertDialog.Builder(requireActivity()).setCancelable(false).setTitle(R.string.send_file_title).setMessage(R.string.send_file_message).setPositiveButton(R.string.send_file_button, new DialogClickListener(19, this)).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
