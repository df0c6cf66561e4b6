/*
 * Applies colour and width changes to the annotation item held in the shared AnnotationState
 * singleton, then hands the updated item to the engine. fetch returns the bundle unchanged, and
 * canUse is inherited. fire relies on annotItem already holding the annotation to change and edits
 * that object in place, so the new values remain in the shared state afterwards.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AnnotationState;
import unnamed.DataFetcher;

public class PdfModifyCommand extends DataFetcher {
    private EvInterface evInterface;

    public PdfModifyCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        int borderColor = params.getInt("border-color", 0);
        int fillColor = params.getInt("fill-color", 0);
        // Unlike the colours, only -1 means keep here. A width of 0 is written through, whereas a
        // colour can never be set to 0 through this command.
        int width = params.getInt("width", -1);

        EV.PDF_ANNOT_ITEM annotItem = AnnotationState.getInstance().annotItem;

        // A colour of 0 or a width of -1, including an absent key, keeps the annotation's current
        // colour or width.
        annotItem.color = borderColor == 0
            ? annotItem.color
            : borderColor;
        annotItem.fillColor = fillColor == 0
            ? annotItem.fillColor
            : fillColor;
        annotItem.nThickness = width == -1
            ? annotItem.nThickness
            : width;

        // The engine receives the same shared object that was just edited, with unchanged fields
        // carried over from its earlier values.
        evInterface.IModifyPDFAnnotation(annotItem);
        return ActionResult.handledEmpty();
    }
}
