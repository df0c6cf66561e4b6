/*
 * Turns lasso selection mode on or off for PDF annotations. fetch reports whether pen mode is 9,
 * and fire sets mode 9 or 0 from the "on" flag. canUse returns code 1 when annotations cannot be
 * added or nReflowState is nonzero, and code 0 otherwise.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfLassoCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfLassoCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int target, ObjectControlType objectControlType) {
        if (!evInterface.IIsPDFAddnoteAble()) {
            return ActionResult.withCode(1);
        }
        if (evInterface.IGetConfig().nReflowState != 0) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        // pen mode 9 is the lasso selection
        boolean on = evInterface.IGetPDFPenMode() == 9;
        params.putBoolean("on", on);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // An absent "on" reads as false, so fire resets the pen mode to 0; annotation display is
        // only ever turned on here, never off.
        boolean on = params.getBoolean("on");
        int mode = on ? 9 : 0;
        if (mode != 0) {
            evInterface.IAnnotationShow(true);
        }
        evInterface.ISetPDFAnnotationPenMode(mode);
        return ActionResult.handledEmpty();
    }
}
