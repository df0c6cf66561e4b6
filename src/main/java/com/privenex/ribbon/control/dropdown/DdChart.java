package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonListDropDown;

/** The chart types to insert (opened by this name when a blank chart is inserted). */
public class DdChart extends RibbonListDropDown {
    public DdChart(RibbonControlStyle style) {
        super(style);
    }
}
