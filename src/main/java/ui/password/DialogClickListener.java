/*
 * One listener type serves several dialog buttons, told apart by the buttonIndex fixed at
 * construction rather than by the platform's which argument: 0 exits, 1 submits without the saved
 * password, and any other index submits with it.
 */
package ui.password;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final PasswordDialogFragment dialog;
    public final int buttonIndex;

    public DialogClickListener(PasswordDialogFragment dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PasswordDialogFragment instance = this.dialog;
        switch (buttonIndex) {
            case 0:
                instance.exitWithPassword();
                return;
            case 1:
                // The flag is static, so it holds for every dialog instance, not only this one.
                PasswordDialogFragment.useSavedPassword = false;
                instance.submitPassword();
                return;
            default:
                PasswordDialogFragment.useSavedPassword = true;
                instance.submitPassword();
        }
    }
}
