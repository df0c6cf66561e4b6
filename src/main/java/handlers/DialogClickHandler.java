package handlers;

import android.content.DialogInterface;

import com.privenex.branovex.OfficeLauncher;

/**
 * Button listener of OfficeLauncher's dialogs; kind picks the action on target: 0 the
 * unsaved-document question (OK goes on with the launch, anything else closes), 1 the error
 * dialog (closes).
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                OfficeLauncher.onRetryDialogClick((OfficeLauncher) target, dialog, which);
                return;
            default:
                OfficeLauncher.onDialogCancel((OfficeLauncher) target, dialog, which);
        }
    }
}
