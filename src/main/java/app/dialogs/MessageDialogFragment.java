/*
 * Shows a message dialog from a custom layout, set up entirely from argument keys: an optional
 * title, the message, the confirm and cancel texts, and whether cancel is shown. The confirm
 * button uses DialogButtonClickListener mode 0, which dismisses this dialog and the presenter's
 * dialog. The cancel button uses mode 1, which cancels the dialog. Every dismissal is passed on to
 * dismissListener when one is set.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialog.DialogWrapper;
import com.elrano.mobilecho.R;
import com.privenex.document.pdf.PdfDismissListener;

@Deprecated
public class MessageDialogFragment extends DialogFragment {
    /**
     * Read by DialogButtonClickListener mode 0, which dismisses presenter.dialog together with
     * this fragment's dialog.
     */
    public DialogWrapper presenter;
    public PdfDismissListener dismissListener;

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogWrapper dialogWrapper = this.presenter;
        if (dialogWrapper != null) {
            dialogWrapper.getClass();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.message_dialog, container);
        TextView textView = (TextView) inflate.findViewById(R.id.message_dialog_message);
        Button cancelButton = (Button) inflate.findViewById(R.id.message_dialog_negative);
        Button confirmButton = (Button) inflate.findViewById(R.id.message_dialog_positive);
        // The arguments Bundle must be set before the view is created, because every key below is
        // read from it.
        String title = getArguments().getString("key.arg.title");
        // Without a title the dialog window is shown without a title bar.
        if (title == null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } else {
            getDialog().setTitle(title);
        }
        textView.setText(getArguments().getString("key.arg.message"));
        String defaultConfirmText = getString(R.string.dialog_ok);
        // Only containsKey decides here, so a key stored with a null value gives null text. The
        // cancel text below also requires a non-null value and otherwise falls back to
        // R.string.dialog_cancel.
        String confirmText = getArguments().containsKey("key.arg.confirm.button") ? getArguments().getString("key.arg.confirm.button") : defaultConfirmText;
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        // The flag defaults to true, so the cancel button is shown unless the argument is
        // explicitly false; in that case it is hidden with GONE and gets no listener.
        if (getArguments().getBoolean("key.arg.show.cancel.button", true)) {
            String defaultCancelText = getString(R.string.dialog_cancel);
            String cancelText = getArguments().containsKey("key.arg.cancel.button") && getArguments().get("key.arg.cancel.button") != null ? getArguments().getString("key.arg.cancel.button") : defaultCancelText;
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new DialogButtonClickListener(this, 1));
            return inflate;
        }
        cancelButton.setVisibility(View.GONE);
        return inflate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PdfDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
