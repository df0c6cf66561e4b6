/*
 * Sets the colour and width used by the freehand and shape pens. After the usual add-note and
 * reflow checks, canUse allows three fixed targets in any mode and otherwise requires the current
 * pen mode to be one of the drawing modes. fetch always reports the "pencil" type. fire pushes
 * colour and size to the engine without touching the pen mode.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfPenCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfPenCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    // pen, arrow, line, rectangle, oval and textbox modes
    private boolean isAvailable(int mode) {
        // The cases are the same set that PdfShapeCommand.isShapeType accepts, so outside the
        // three special targets this command is usable exactly when one of those shapes or the
        // pencil is the active pen.
        switch (mode) {
            case 1:
            case 19:
            case 20:
            case 21:
            case 22:
            case 26:
                return true;
        }
        return false;
    }

    @Override
    public ActionResult canUse(int target, ObjectControlType objectControlType) {
        if (!evInterface.IIsPDFAddnoteAble()) {
            return ActionResult.withCode(1);
        }
        if (evInterface.IGetConfig().nReflowState != 0) {
            return ActionResult.withCode(1);
        }
        // Targets 6, 9 and 19 return code 0 before the pen mode is checked, so for them any mode,
        // including 0, passes.
        if (target == 6
                || target == 9
                || target == 19) {
            return ActionResult.withCode(0);
        }
        if (!isAvailable(evInterface.IGetPDFPenMode())) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        params.putString("type", "pencil");
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        int objectType = params.getInt("object-type",
                0);
        // color and width both use getInt without a default, so an absent key sends 0 to the
        // engine.
        int color = params.getInt("color");
        // An object-type of 257 skips the colour setter, but the width is set in every case.
        if (objectType != 257) {
            evInterface.ISetPenColor(color, 0, 100);
        }
        int width = params.getInt("width");
        evInterface.ISetPenSize(width);
        return ActionResult.handledEmpty();
    }
}
