package com.privenex.document.pdf;

/** 
* <p>Runs one of the PDF presentation activity's deferred actions, chosen by index.
* </p>
*/
public final class PdfPresentationTask implements Runnable {
    public final int index;
    public final PdfPresentationActivity activity;

    public PdfPresentationTask(PdfPresentationActivity a, int i) {
        index = i;
        activity = a;
    }

    @Override public final void run() {
        int i = index;
        PdfPresentationActivity a = activity;
        // 0 and 1 refresh the pen and highlighter previews; every other index, negatives included,
        // refreshes the page UI.
        switch (i) {
            case 0: a.updatePenPreview(); return;
            case 1: a.updateHighlighterPreview(); return;
            default: a.refreshPageState();
        }
    }
}
