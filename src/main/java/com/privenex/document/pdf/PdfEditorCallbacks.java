/*
 * Lets the PDF editor fragment be registered as a fragment result listener. Each result goes, with
 * its key and bundle, to a static fragment handler.
 */
package com.privenex.document.pdf;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import dialog.SelectListListener;
import app.pdf.dialog.DialogListener;

/** Forwards fragment results to the PDF editor fragment. */
public final class PdfEditorCallbacks implements DialogListener, SelectListListener, FragmentResultListener {
    public final PdfEditorFragment fragment;

    public PdfEditorCallbacks(PdfEditorFragment f) {
        this.fragment = f;
    }

    /**
     * The tag is the request key that the result was set under.
     */
    @Override public void onFragmentResult(String tag, Bundle data) { PdfEditorFragment.handleSplitResult(fragment, tag, data); }
}
