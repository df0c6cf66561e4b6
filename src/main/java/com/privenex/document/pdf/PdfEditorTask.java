/*
 * Wraps three static PdfEditorFragment actions as a Runnable. The index given at construction
 * picks which action run calls, always with the stored fragment.
 */
package com.privenex.document.pdf;

// Runs one of the PDF editor fragment's deferred actions, chosen by index.
public final class PdfEditorTask implements Runnable {
    public final int index;
    public final PdfEditorFragment fragment;

    public PdfEditorTask(PdfEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override public final void run() {
        switch (index) {
            case 0: PdfEditorFragment.selectDrawToolOnRibbonBar(fragment); return;
            case 1: PdfEditorFragment.selectDrawToolOnRibbonPanel(fragment); return;
            // Any index other than 0 and 1, including negative ones, applies the load-complete
            // settings.
            default: PdfEditorFragment.applyLoadCompleteSettings(fragment);
        }
    }
}
