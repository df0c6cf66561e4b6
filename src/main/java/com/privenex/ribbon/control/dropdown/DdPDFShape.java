package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/** A PDF shape annotation tool of one shape (pencil, line, arrow, rectangle or oval). */
public class DdPDFShape extends DdPDFShapeAnnotation {
    private final String mShape;

    public DdPDFShape(RibbonControlStyle style, String shape) {
        super(style);
        mShape = shape;
    }

    @Override
    public String getAnnotationSettingKey() {
        return mShape;
    }
}
