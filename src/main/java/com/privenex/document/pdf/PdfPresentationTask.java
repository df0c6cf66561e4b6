package com.privenex.document.pdf;

/** 
* <p>Runs one of the PDF presentation activity's deferred actions, chosen by index.
* </p>
*/
public final class PdfPresentationTask implements Runnable {
    public final int index;
    public final PdfPresentationActivity activity;

    public PdfPresentationTask(PdfPresentationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override public final void run() {
        // 0 and 1 refresh the pen and highlighter previews; every other index, negatives included,
        // refreshes the page UI.
        switch (index) {
            case 0: activity.updatePenPreview(); return;
            case 1: activity.updateHighlighterPreview(); return;
            default: activity.refreshPageState();
        }
    }
}
