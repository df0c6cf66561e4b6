/*
 * Reports and toggles whether PDF annotations are displayed. fetch copies the engine's show flag
 * into "on", and fire applies the flag back.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PdfShowAnnotationCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfShowAnnotationCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        params.putBoolean("on", evInterface.IGetPDFAnnotationShow());
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        boolean on = params.getBoolean("on");
        evInterface.IAnnotationShow(on);
        // Hiding annotations also clears the pen to mode 0, while showing them leaves the pen mode
        // unchanged. An absent "on" reads as false, so the annotations are hidden.
        if (!on) {
            evInterface.ISetPDFAnnotationPenMode(0);
        }
        return ActionResult.handledEmpty();
    }
}
