/*
 * Reports and applies the eraser state for PDF annotations. fetch writes a "type" string into the
 * bundle, chosen from the current pen mode. fire reads that string back and either toggles the
 * eraser pen or removes every annotation at once. canUse gates both on the add-note capability and
 * on nReflowState being 0.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfDeleteCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Returns code 1 when annotations cannot be added or nReflowState is nonzero, and code 0
     * otherwise; target and objectControlType are not consulted.
     */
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
        // pen mode 10 is the eraser
        String annotationType = evInterface.IGetPDFPenMode() == 10
                ? "eraser"
                : "eraser-all";
        // While the eraser is active the reported type is "eraser"; in any other mode, including
        // 0, it is "eraser-all".
        params.putString("type", annotationType);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // A missing "type" key falls back to "error", which returns none without touching the
        // engine. Any other unrecognised string matches no case, so nothing happens, yet fire
        // still returns handledEmpty.
        String type = params.getString("type", "error");
        if ("error".equals(type)) {
            return ActionResult.none();
        }
        switch (type) {
            case "eraser":
                // toggle between the eraser and no pen
                if(evInterface.IGetPDFPenMode() != 10) {
                    evInterface.ISetPDFAnnotationPenMode(10);
                } else {
                    evInterface.ISetPDFAnnotationPenMode(0);
                }
                break;
            case "eraser-all":
                // This branch removes annotations but does not change the pen mode.
                evInterface.IRemoveAllPDFAnnotation();
                break;
        }
        return ActionResult.handledEmpty();
    }
}
