/*
 * Handles a dialog button click in one of two modes: mode 0 only dismisses the dialog, while any
 * other mode acts on the positive button alone, passing the EditorController's current sheet index
 * to setPageMetrics with 2 as the first argument.
 */
package app.camera;

import android.content.DialogInterface;

import unnamed.EditorController;
import unnamed.SheetEditorBridge;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
            if (which == DialogInterface.BUTTON_POSITIVE) {
                int currentSheet =
                        ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex();
                EditorController.getInstance().setPageMetrics(2, currentSheet, 0, 0, 0, null);
            }
        }
    }
}
