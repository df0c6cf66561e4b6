package com.privenex.document.baseframe;

/**
 * The copy/paste step of a document fragment; its listener gets the step's result.
 */
public final class CopyPasteController {
    private CopyPasteController() {
    }

    public interface CopyPasteResultListener {
        void handleCopyPasteResult(Object result);
    }
}
