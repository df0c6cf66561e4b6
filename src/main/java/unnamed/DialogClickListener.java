/*
 * Handles a click on a SheetTabBar rename dialog. When the owner's touchHandled flag is set, it
 * first refocuses the rename EditText and selects all of its text. In every case it then hides the
 * soft keyboard for that field and clears the flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final SheetTabBar owner;

    public DialogClickListener(final SheetTabBar owner){this.owner = owner;}

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if(owner.touchHandled) {
            owner.renameEditText.requestFocus();
            EditText renameEditText = owner.renameEditText;
            renameEditText.setSelection(0, renameEditText.length());
        }
        EditText renameEditText = owner.renameEditText;
        KeyboardUtils.hideSoftInput(renameEditText.getContext(), renameEditText.getWindowToken());
        // Reset here so a later click reselects the text only if touchHandled is set again.
        owner.touchHandled = false;
    }
}
