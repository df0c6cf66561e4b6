package com.privenex.ribbon.control.switches;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonSwitch;

import unnamed.CommandIds;

/**
 * Drawing with the finger on or off (the pen tab and its quick-access bar; DocumentFragment and
 * PdfEditorFragment click it by this name to start drawing). Its command takes the pen type the
 * fragment adds to it.
 */
public class SwFingerDrawing extends RibbonSwitch {
    public SwFingerDrawing(RibbonControlStyle style) {
        super(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.FINGER_DRAWING_LOCK;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_finger_drawing;
    }
}
