/*
 * Switches the PDF highlighter on or off and reports whether it is active. fetch stores "on" from
 * the current pen mode. fire either sets the highlighter pen mode with an optional colour or, for
 * a ui-object-type of 3, creates an annotation directly. canUse applies the same add-note and
 * reflow checks as the other annotation commands.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfHighlightCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfHighlightCommand(EvInterface evInterface) {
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
        // pen mode 11 is the highlighter
        boolean on = evInterface.IGetPDFPenMode() == 11;
        params.putBoolean("on", on);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // An absent "on" gives mode 0. Annotation display is switched on only when turning the
        // highlighter on; turning it off leaves the display as it is.
        boolean on = params.getBoolean("on", false);
        int uiObjectType = params.getInt("ui-object-type", 0);
        // getInt without a default gives 0 for an absent key. The pen branch below then skips the
        // colour setter, while the create branch passes the 0 on.
        int borderColor = params.getInt("border-color");
        int mode = on ? 11 : 0;
        if (mode != 0) {
            evInterface.IAnnotationShow(true);
        }
        // With ui-object-type 3 the pen mode is left unchanged and the colour goes straight to
        // ICreatePDFAnnotation with argument 2, so "on" only decides whether annotations are
        // shown.
        if(uiObjectType == 3) {
            evInterface.ICreatePDFAnnotation(2, borderColor);
        } else {
            evInterface.ISetPDFAnnotationPenMode(mode);
            if (borderColor != 0) {
                evInterface.ISetPenColor(borderColor, 0, 100);
            }
        }
        return ActionResult.handledEmpty();
    }
}
