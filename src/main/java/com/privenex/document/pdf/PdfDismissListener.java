/*
 * Sends a dialog's dismiss event to one of two handlers chosen by index, casting the stored target
 * to the type that handler takes.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

import app.dialog.FolderEditFragment;

/** Dialog dismiss handlers; the target's type depends on the index. */
public final class PdfDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;

    public final int index;
    public PdfDismissListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final void onDismiss(DialogInterface d) {
        // Callers must pair each index with a matching target: any nonzero index takes a
        // FolderEditFragment and index 0 takes a PdfNoteDialog, otherwise the cast throws
        // ClassCastException.
        if (index != 0) { ((FolderEditFragment) target).showContentState(); return; }
        PdfNoteDialog.onDialogDismiss((PdfNoteDialog) target, d);
    }
}
