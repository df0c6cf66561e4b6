/*
 * Serializable holder for one MessageDialogFragment; LoadResultHandler sets it as that fragment's
 * presenter.
 */
package app.dialog;

import app.dialogs.MessageDialogFragment;

import java.io.Serializable;

public final class DialogWrapper implements Serializable {
    public final MessageDialogFragment dialog;

    public DialogWrapper(MessageDialogFragment messageDialogFragment) {
        dialog = messageDialogFragment;
    }
}
