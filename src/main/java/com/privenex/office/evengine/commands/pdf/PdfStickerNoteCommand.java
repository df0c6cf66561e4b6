/*
 * Turns sticker-note placement on or off. fetch reports whether the pen is in mode 14, and fire
 * sets mode 14 or 0 from the "on" flag, making annotations visible first when turning it on.
 * canUse returns code 1 when annotations cannot be added or nReflowState is nonzero, and code 0
 * otherwise.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfStickerNoteCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfStickerNoteCommand(EvInterface evInterface) {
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
        // pen mode 14 is the sticker note
        boolean on = evInterface.IGetPDFPenMode() == 14;
        params.putBoolean("on", on);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // An absent "on" defaults to false, so a bare bundle resets the pen to mode 0 and leaves
        // annotation display as it is.
        boolean on = params.getBoolean("on", false);
        int mode = on ? 14 : 0;
        if (mode != 0) {
            evInterface.IAnnotationShow(true);
        }
        evInterface.ISetPDFAnnotationPenMode(mode);
        return ActionResult.handledEmpty();
    }
}
