/*
 * Launches the PDF presentation screen from a document fragment. It passes along the engine's
 * current page and total page count, read at the moment fire runs.
 */
package com.privenex.office.commands;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.pdf.PdfPresentationActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.UiCommand;

/** Starts the PDF presentation (PdfPresentationActivity) on the current page, through the last page. */
public class UiPdfPresentationCommand extends UiCommand {
    private final DocumentFragment fragment;

    public UiPdfPresentationCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        EV.CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
        // The activity is started from the fragment's host. The page values are copied into the
        // intent as plain extras, so later engine changes do not reach the started screen, and any
        // reader must use the same two string keys.
        Intent intent = new Intent(fragment.getActivity(), PdfPresentationActivity.class);
        intent.putExtra("START_CURRENT_PAGE", config.nCurPage);
        intent.putExtra("LAST_PAGE_NUM", config.nTotalPages);
        fragment.startActivity(intent);
        return ActionResult.handledEmpty();
    }
}
