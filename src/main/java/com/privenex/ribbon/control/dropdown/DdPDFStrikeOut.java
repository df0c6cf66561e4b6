/*
 * Strike-out text annotation dropdown. It supplies DdPDFTextAnnotation with the strike-out
 * command, icon and label, red as the default annotation color, and "strike-out" as the type
 * string. It adds no state or behavior of its own beyond these values.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

import unnamed.CommandIds;

public class DdPDFStrikeOut extends DdPDFTextAnnotation {

    public DdPDFStrikeOut() {}

    public DdPDFStrikeOut(RibbonControlStyle style) {
        super(style);
    }

    public static DdPDFStrikeOut createInstance(RibbonControlStyle style) {
        return new DdPDFStrikeOut(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.PDF_STRIKE_OUT;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_pdf_strikethrough;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_font_strike_out_single;
    }

    @Override
    public int initDefaultTextAnnotationColor() {
        return Color.RED;
    }

    @Override
    public String getTextAnnotationType() {
        return "strike-out";
    }
}
