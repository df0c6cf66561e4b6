package codeinput;

import ui.dialog.StyleAwareDialogFragment;

/**
 * A dialog that takes a code of a fixed number of characters: its OK button is enabled only while
 * the text has exactly requiredLength characters (kind 10 of app.bookmark.DispatchingTextWatcher).
 */
public abstract class CodeInputDialog extends StyleAwareDialogFragment {
    public int requiredLength;
}
