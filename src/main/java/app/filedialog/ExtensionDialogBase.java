package app.filedialog;

import androidx.fragment.app.DialogFragment;

/** The save-as dialog's base: a plain DialogFragment. */
public abstract class ExtensionDialogBase extends DialogFragment {
}
