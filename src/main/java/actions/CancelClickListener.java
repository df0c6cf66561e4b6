package actions;

import android.content.DialogInterface;

/** A dialog's cancel button: the dialog closes and nothing else happens. target is its owner. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
