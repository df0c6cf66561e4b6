package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonListDropDown;

/** The animation effects to add to the selected object (opened by this name from the inline menu). */
public class DdAnimationAdd extends RibbonListDropDown {
    public DdAnimationAdd(RibbonControlStyle style) {
        super(style);
    }
}
