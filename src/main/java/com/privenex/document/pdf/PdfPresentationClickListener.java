package com.privenex.document.pdf;

import android.view.View;

/**<p>
 * Dispatches view clicks to the PDF presentation activity, chosen by index.
 * </p>
 */
public final class PdfPresentationClickListener implements View.OnClickListener {
    public final PdfPresentationActivity activity;

    public final int index;
    public PdfPresentationClickListener(PdfPresentationActivity a, int i) {
        index = i;
        activity = a;
    }

    @Override public final void onClick(View v) {
        // Index 0 starts the eraser and 1 erases all; any other value, not just 2, selects a
        // pointer color.
        switch (index) {
            case 0: activity.onClickEraser(v); return;
            case 1: activity.onClickEraserAll(v); return;
            default: activity.onPointerColorClick(v);
        }
    }
}
