/*
 * Rotates either the current page or all pages of the PDF by a given degree, then switches the
 * view mode. canUse requires the PDF to be changeable before deferring to the inherited check, and
 * fetch is inherited.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfRotateCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfRotateCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int target, ObjectControlType objectControlType) {
        if (!evInterface.IIsPDFChangeAble()) {
            return ActionResult.withCode(1);
        }
        return super.canUse(target, objectControlType);
    }

    @Override
    public ActionResult fire(Bundle params) {
        boolean totalPages = params.getBoolean("total-page", false);
        // page 0 rotates all pages
        int currentPage = totalPages
                ? 0
                : evInterface.IGetConfig().nCurPage;
        // An absent degree passes 0 to the engine; the value is forwarded without any range check.
        int degree = params.getInt("degree", 0);
        evInterface.ISetPDFRotatePage(currentPage, degree);
        // The view mode is set to 4 after every rotation, even when the degree is 0.
        evInterface.ISetViewMode(4);
        return ActionResult.handledEmpty();
    }
}
