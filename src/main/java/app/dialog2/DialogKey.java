package app.dialog2;

import androidx.fragment.app.DialogFragment;

/** The key a BaseAlertDialogFragment is configured with (ActionType's constants). */
public interface DialogKey {
    /** The dialog this key names, configured with args (ActionType builds its actionClass). */
    default <T extends DialogFragment> T createDialog(Object... args) {
        throw new UnsupportedOperationException("no dialog for " + this);
    }
}
