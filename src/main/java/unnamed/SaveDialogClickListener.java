/*
 * Dialog button handler that turns a positive or negative press into a DocumentOpenTask posted on
 * the owner's UI handler. The task code depends on caseIndex and the button: 0, 1, 3 or 4.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import ui.password.PasswordDialogFragment;

public final class SaveDialogClickListener implements DialogInterface.OnClickListener {

    public final int caseIndex;
    public final DocViewPresenter owner;

    public SaveDialogClickListener(DocViewPresenter owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // caseIndex 0 gives task codes 0 and 1. Any other caseIndex gives 3 and 4.
        switch (this.caseIndex) {
            case 0: {
                DocViewPresenter owner = this.owner;
                final Handler handler = owner.uiHandler;

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // This static flag is set before the task is posted, so the task already sees
                    // it when it runs later on the handler.
                    PasswordDialogFragment.useSavedPassword = true;
                    handler.post(new DocumentOpenTask(owner, 0));
                    return;

                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    handler.post(new DocumentOpenTask(owner, 1));
                    return;
                }
                // Buttons other than positive and negative, such as neutral, post nothing.
                return;
            }
            default: {
                DocViewPresenter owner = this.owner;
                final Handler handler = owner.uiHandler;

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    handler.post(new DocumentOpenTask(owner, 3));
                    return;

                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    handler.post(new DocumentOpenTask(owner, 4));
                    return;
                }

                return;
            }
        }
    }
}
