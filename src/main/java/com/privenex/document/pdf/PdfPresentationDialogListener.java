package com.privenex.document.pdf;

import android.content.DialogInterface;

/**<p>
 * Dispatches dialog button clicks to the PDF presentation activity, chosen by index.
 * </p>
 */
public final class PdfPresentationDialogListener implements DialogInterface.OnClickListener {
    public final PdfPresentationActivity activity;

    public final int index;
    public PdfPresentationDialogListener(PdfPresentationActivity a, int i) {
        index = i;
        activity = a;
    }

    @Override public final void onClick(DialogInterface d, int w) {
        // Index 0 dismisses and 1 confirms the annotation dialog; anything else cancels. The
        // dialog and button value pass through unchanged.
        switch (index) {
            case 0: activity.onDialogDismiss(d, w); return;
            case 1: activity.onApplyAnnotDialogConfirm(d, w); return;
            default: activity.onCancelDialog(d, w);
        }
    }
}
