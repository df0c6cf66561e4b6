package com.privenex.ribbon.control.dropdown;

import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/** Converting a table of an HWP document to text: the same choices as for a Word document. */
public class DdHwpTableToText extends DdWordTableToText {
    public DdHwpTableToText() {
        super();
    }

    public DdHwpTableToText(RibbonControlStyle style) {
        super(style);
    }

    public static DdHwpTableToText createInstance(RibbonControlStyle style) {
        return new DdHwpTableToText(style);
    }

    /** A click of one of its choices (the merged listener's case 26). */
    public static void handleClick(DdHwpTableToText dropDown, View view) {
        dropDown.onClick(view);
    }
}
