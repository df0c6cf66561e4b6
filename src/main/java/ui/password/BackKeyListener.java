/*
 * Routes Back on the password dialog to exitWithPassword and consumes it; only key-down is
 * handled, so key-up and all other keys return false and pass on.
 */
package ui.password;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final PasswordDialogFragment dialog;

    public BackKeyListener(PasswordDialogFragment d) {
        dialog = d;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        PasswordDialogFragment dialog = this.dialog;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.exitWithPassword();
            return true;
        }
        return false;
    }
}
