/*
 * Toggles the PDF underline annotation pen and reports whether it is active. canUse allows the
 * command only when the engine accepts PDF notes and reflow is off. fetch reads the engine's
 * current pen mode. fire either creates an annotation directly or switches the pen mode and
 * colour, depending on the client type in the bundle.
 */
package com.privenex.office.evengine.commands.pdf;

import android.graphics.Color;
import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class PdfUnderlineCommand extends DataFetcher {
    private EvInterface evInterface;


    public PdfUnderlineCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        // Both checks must pass to get code 0; failing either one returns code 1.
        if (!evInterface.IIsPDFAddnoteAble())
            return ActionResult.withCode(1);

        if (evInterface.IGetConfig().nReflowState!= 0 ) {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(0);
    }


    @Override
    public ActionResult fetch(Bundle data) {
        // pen mode 12 is the underline pen
        data.putBoolean("on", evInterface.IGetPDFPenMode() == 12);

        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean on = data.getBoolean("on", false);
        int clientType = data.getInt("ui-object-type", 0);

        // The pen mode stays 0 when "on" is false, and 0 is what the engine receives in that case.
        int penMode = 0;
        // getInt returns 0 when "border-color" is absent, and 0 equals Color.TRANSPARENT, so no
        // pen colour is set in that case.
        int color = data.getInt("border-color");

        if ( on )
            penMode = 12;
        if(penMode != 0)
            evInterface.IAnnotationShow(true);
        // Client type 3 creates the annotation at once with the given colour and skips the pen
        // mode and colour calls, even when "on" is false.
        if ( clientType == 3 )
            evInterface.ICreatePDFAnnotation(3, color);
        else {
            evInterface.ISetPDFAnnotationPenMode(penMode);
            if ( color != Color.TRANSPARENT)
                evInterface.ISetPenColor (color, 0, 100 );
        }

        return ActionResult.handledEmpty();
    }
}
