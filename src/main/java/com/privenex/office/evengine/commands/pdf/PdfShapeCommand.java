/*
 * Selects a shape or pencil annotation pen and sets its stroke colour, fill colour and width. The
 * two convertShapeType overloads translate between the bundle's "pdf-shape" names and engine pen
 * modes. That lets fetch report the active shape by name and fire map the chosen name back to a
 * mode. isShapeType accepts exactly the six modes the converters handle, and canUse applies the
 * usual add-note and reflow checks.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfShapeCommand extends DataFetcher {
    private EvInterface evInterface;

    /**
     * Unknown names map to 0, including the "error" default used when the key is absent; fire then
     * applies pen mode 0.
     */
    private int convertShapeType(String type) {
        switch (type) {
            case "pencil":
                return 1;
            case "line":
                return 20;
            case "arrow":
                return 19;
            case "rectangle":
                return 21;
            case "oval":
                return 22;
            case "textbox":
                return 26;
        }
        return 0;
    }

    /**
     * Any mode outside the six shape modes yields an empty name, for example 10 for the eraser.
     * fetch then reports "on" false alongside it.
     */
    private String convertShapeType(int type) {
        switch (type) {
            case 1:
                return "pencil";
            case 20:
                return "line";
            case 19:
                return "arrow";
            case 21:
                return "rectangle";
            case 22:
                return "oval";
            case 26:
                return "textbox";
        }
        return "";
    }

    public PdfShapeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    private boolean isShapeType(int type) {
        switch (type) {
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
        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        int current = evInterface.IGetPDFPenMode();
        boolean on = isShapeType(current);
        params.putBoolean("on", on);
        params.putString("pdf-shape", convertShapeType(current));
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // An unrecognised name still reaches ISetPDFAnnotationPenMode as mode 0, so it turns the
        // pen off rather than being ignored; annotation display is only turned on for a real
        // shape.
        int mode = convertShapeType(params.getString("pdf-shape", "error"));
        if (mode != 0) {
            evInterface.IAnnotationShow(true);
        }
        evInterface.ISetPDFAnnotationPenMode(mode);
        int borderColor = params.getInt("border-color", 0);
        int fillColor = params.getInt("fill-color", 0);
        int width = params.getInt("width", 0);
        // A border colour of 0 or a width of 0 or less skips its setter. The fill colour is always
        // sent, so an absent fill-color sets the fill to 0.
        if (borderColor != 0) {
            evInterface.ISetPenColor(borderColor, 0, 100);
        }
        evInterface.ISetFillColor(fillColor);
        if (width > 0) {
            evInterface.ISetPenSize(width);
        }
        return ActionResult.handledEmpty();
    }
}
