/*
 * Handles the buttons of SharePointActionDialog, with the branch fixed by the discriminator given
 * at construction. Choice 0 reads the SharePointAction stored under "sharePointAction" in the
 * dialog's arguments and passes it to NodeActionsViewModel.showCheckoutFailure. Any other choice
 * dismisses the dialog. The argument is read the same way SharePointActionDialog reads it to build
 * the message.
 */
package app.browser;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import app.compat.BundleHelpers;
import app.edit.SharePointAction;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * OnClickListener
 */
public final class SharePointActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Discriminator
     */
    public final int which;

    /**
     * Owning dialog
     */
    @NotNull
    public final SharePointActionDialog dialog;

    /**
     * ctor
     *
     * @param dialog Owning dialog
     * @param which Discriminator
     */
    public SharePointActionClickListener(@NotNull SharePointActionDialog dialog, int which) {
        super();
        this.which = which;
        this.dialog = dialog;
    }

    /**
     * Takes action for button click
     *
     * @param dialogInterface Current dialog
     * @param which Dialog item index
     */
    @Override
    public void onClick(@NotNull DialogInterface dialogInterface, int which) {
        // The stored discriminator decides the branch. The which parameter from the dialog is
        // ignored.
        switch (this.which) {
            case 0:
                final Serializable serializable;
                final SharePointActionDialog ctx = this.dialog;
                // requireArguments throws IllegalStateException if the dialog was shown without
                // arguments.
                final Bundle arguments = ctx.requireArguments();

                // API 33 added a type-checked Bundle getter, which the helper is used for there.
                // Older versions fall back to the untyped getSerializable plus an instanceof
                // check.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = BundleHelpers.getSharePointAction(arguments);
                } else {
                    final Serializable type = arguments.getSerializable("sharePointAction");

                    // A value of any other type becomes null, just like a missing key.
                    serializable = type instanceof SharePointAction ? type : null;
                }

                // A missing or wrongly typed action throws NullPointerException here, before the
                // view model is touched.
                Objects.requireNonNull(serializable);

                ((NodeActionsViewModel) ctx.viewModel.getValue()).showCheckoutFailure((SharePointAction) serializable);

                break;
            default:
                this.dialog.dismiss();

                break;
        }
    }
}
