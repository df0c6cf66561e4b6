/*
 * Switches the strikeout pen on or off and reports its state. It follows the same pattern as the
 * highlighter command, but with pen mode 13 and annotation argument 12. fetch reports whether mode
 * 13 is active. fire either sets the pen mode with an optional colour or, for ui-object-type 3,
 * creates the annotation directly without changing the mode.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfStrikeoutCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfStrikeoutCommand(EvInterface evInterface) {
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
        // pen mode 13 is the strikeout
        boolean on = evInterface.IGetPDFPenMode() == 13;
        params.putBoolean("on", on);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        boolean on = params.getBoolean("on", false);
        int uiObjectType = params.getInt("ui-object-type", 0);
        // An absent border-color reads as 0. The pen branch then skips the colour setter, while
        // the create branch passes the 0 on to ICreatePDFAnnotation.
        int borderColor = params.getInt("border-color");

        int mode = on ? 13 : 0;
        if (mode != 0) {
            evInterface.IAnnotationShow(true);
        }
        // On the create branch "on" still decides whether annotations are made visible, but the
        // pen mode stays as it was.
        if(uiObjectType == 3) {
            evInterface.ICreatePDFAnnotation(12, borderColor);
        } else {
            evInterface.ISetPDFAnnotationPenMode(mode);
            if (borderColor != 0) {
                evInterface.ISetPenColor(borderColor, 0, 100);
            }
        }
        return ActionResult.handledEmpty();
    }
}
