/*
 * Reports whether no annotation pen is active and clears the pen back to mode 0. fetch sets "on"
 * from the current mode, fire ignores its bundle and always sets mode 0, and canUse is inherited.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PdfPanningCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfPanningCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        // pen mode 0 means no pen is active
        boolean on = evInterface.IGetPDFPenMode() == 0;
        params.putBoolean("on", on);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        evInterface.ISetPDFAnnotationPenMode(0);
        return ActionResult.handledEmpty();
    }
}
