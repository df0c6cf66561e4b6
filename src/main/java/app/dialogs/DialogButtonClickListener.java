/*
 * Handles the two buttons of MessageDialogFragment's custom layout, and mode says which button
 * this listener belongs to. Mode 0 closes both the fragment's dialog and its presenter's dialog.
 * Any other mode cancels the dialog.
 */
package app.dialogs;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final MessageDialogFragment fragment;

    public DialogButtonClickListener(MessageDialogFragment messageDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = messageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MessageDialogFragment messageDialogFragment = this.fragment;
                messageDialogFragment.getDialog().dismiss();
                messageDialogFragment.presenter.dialog.dismiss();
                return;
            default:
                // cancel() is used here rather than dismiss(), so the fragment's onCancel runs and
                // then the dialog is dismissed.
                this.fragment.getDialog().cancel();
                return;
        }
    }
}
