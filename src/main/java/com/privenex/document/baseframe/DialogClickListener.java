/*
 * Routes a dialog button click to one of two DocumentFragment save-dialog handlers, chosen by
 * mode, passing the stored confirm flag, the dialog and the clicked button index.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

public final class DialogClickListener
    implements DialogInterface.OnClickListener
{
    public final int mode;
    public final DocumentFragment fragment;
    public final boolean confirm;

    public DialogClickListener(DocumentFragment fragment, boolean confirm, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Mode 0 goes to the show-save-dialog handler; any other value goes to the save-dialog
        // button handler.
        switch(mode) {
            case 0:
                DocumentFragment.handleShowSaveDialogChoice(fragment, confirm, dialogInterface, i);
                return;
            default:
                DocumentFragment.handleSaveDialogButton(fragment, confirm, dialogInterface, i);
                return;
        }
    }
}
