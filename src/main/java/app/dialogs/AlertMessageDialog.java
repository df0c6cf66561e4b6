/*
 * Builds an alert dialog from the fragment's arguments. initViewModel sets cancelability from the
 * "cancelable" flag. onCreateDialog fills the title, the message and both button texts from the
 * arguments, and one DialogClickListener handles both buttons.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;

import app.dialog.listener.DialogClickListener;
import app.ui.AlertParams;
import app.ui.TextBuffer;
import com.elrano.mobilecho.R;

public final class AlertMessageDialog extends InjectableFragment {

    @Override
    public final void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        setCancelable(requireArguments().getBoolean("cancelable"));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstances) {
        DialogClickListener listener = new DialogClickListener(16, this);
        Bundle args = getArguments();

        TextBuffer builder = new TextBuffer(R.style.AlertMessageDialogTheme, requireActivity());

        // getArguments may return null, so this throws before the first getString is reached. A
        // key that is missing from the bundle just leaves that text null.
        Intrinsics.checkNotNull(args);
        String message = args.getString("message");

        AlertParams params = (AlertParams) builder.v;
        params.message = message;
        params.title = args.getString("title");
        params.positiveButtonText = args.getString("positive_button_text");
        // The positive and negative buttons get the same listener instance.
        params.positiveButtonListener = listener;
        params.negativeButtonText = args.getString("negative_button_text");
        params.negativeButtonListener = listener;

        return builder.create();
    }
}
