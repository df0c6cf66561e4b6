package app.filedialog;

import androidx.fragment.app.DialogFragment;

/** The rename dialog's base: a plain DialogFragment. */
public abstract class NameDialogBase extends DialogFragment {
}
