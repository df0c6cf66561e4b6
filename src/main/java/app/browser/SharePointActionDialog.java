/*
 * Fragment that builds a confirmation dialog for the SharePointAction stored under
 * "sharePointAction" in its arguments. The message is formatted with the "USER" argument and
 * picked by the action's ordinal. Ordinal 0 uses the check-in text and ordinal 2 uses the
 * discard-check-out text. Ordinal 1 throws, as does any other ordinal. OK and Cancel get
 * SharePointActionClickListener with choices 0 and 1, and the listener reaches
 * NodeActionsViewModel through the lazy viewModel field.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import app.compat.BundleHelpers;
import app.edit.SharePointAction;
import com.elrano.mobilecho.R;

import java.io.Serializable;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Confirmation dialog
 */
public final class SharePointActionDialog extends SettingsInjectedFragment {
    /**
     * Parent view model
     */
    @NotNull
    public final Lazy viewModel;

    /**
     * ctor
     */
    public SharePointActionDialog() {
        super();
        // Index 0 makes the initializer build a ViewModelLazy for NodeActionsViewModel from this
        // dialog and attach its fragment observer on first getValue.
        final ViewModelInitializer initializer = new ViewModelInitializer(0, this);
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
        final String string;
        final Serializable serializable;
        final Activity activity = this.requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final Bundle arguments = this.requireArguments();

        // The action must be readable here and again in the listener, so both places use the same
        // key and type check.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = BundleHelpers.getSharePointAction(arguments);
        } else {
            final Serializable type = arguments.getSerializable("sharePointAction");

            serializable = type instanceof SharePointAction ? type : null;
        }

        // A missing or wrongly typed action fails dialog creation with NullPointerException.
        Objects.requireNonNull(serializable);

        // The switch uses ordinals, so reordering the SharePointAction constants changes which
        // message each action gets.
        switch (((SharePointAction) serializable).ordinal()) {
            case 2:
                string = this.getString(R.string.confirm_discard_check_out_message, this.requireArguments().getString("USER"));

                break;
            case 1:
                // Callers must not show this dialog for ordinal 1, or dialog creation throws.
                throw new RuntimeException("No conformation is needed for CheckOut");
            case 0:
                string = this.getString(R.string.confirm_check_in_message, this.requireArguments().getString("USER"));

                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The title resource is the same for both messages. Only the message text depends on the
        // action.
        final AlertDialog dialog = builder.setMessage(string).setTitle(R.string.confirm_check_out_title).setPositiveButton(android.R.string.ok, new SharePointActionClickListener(this, 0)).setNegativeButton(R.string.dialog_cancel, new SharePointActionClickListener(this, 1)).create();

        return dialog;
    }
}
