/*
 * Fragment that builds an AlertDialog whose message comes from the "message" argument. Both
 * buttons get a ConfirmDeleteClickListener bound to this fragment. The positive button uses choice
 * 0 and the negative button uses choice 1. The listener reads the view model through the lazy
 * viewModel field.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.cache.SwitchedInitializer;
import com.elrano.mobilecho.R;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Dialog for item delete confirmation
 */
public final class ConfirmDeleteDialog extends BrowserInjectedFragment {
    /**
     * Parent view model
     */
    @NotNull
    public final Lazy viewModel;

    /**
     * ctor
     */
    public ConfirmDeleteDialog() {
        super();
        // The initializer is wrapped in lazy, so it only runs when the positive listener first
        // calls getValue.
        final SwitchedInitializer initializer = new SwitchedInitializer(29, this);
        this.viewModel = LazyKt.lazy(initializer);
    }

    /**
     * Initializes an instance of the dialog
     *
     * @param savedInstanceState Saved instance state.
     * @return New dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both require calls throw IllegalStateException if the fragment is detached or was
        // created without arguments.
        final Activity activity = this.requireActivity();
        // If the key is missing, the message is null and the dialog shows no message text.
        final String message = this.requireArguments().getString("message");
        final AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.send_file_button, new ConfirmDeleteClickListener(this, 0)).setNegativeButton(R.string.dialog_cancel, new ConfirmDeleteClickListener(this, 1)).create();

        return dialog;
    }
}
