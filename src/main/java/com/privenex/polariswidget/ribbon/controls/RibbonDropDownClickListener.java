/*
 * Routes a view click to one of four RibbonDropDown handlers, chosen by the integer mode fixed at
 * construction, so one listener class serves several kinds of control.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.view.View;

public final class RibbonDropDownClickListener implements View.OnClickListener {

    public final int mode;
    public final RibbonDropDown dropDown;

    public RibbonDropDownClickListener(RibbonDropDown dropDown, int mode) {
        this.mode = mode;
        this.dropDown = dropDown;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 2 pick explicit handlers, and any other value, negatives included, falls
        // through to onQATControlClick.
        switch (mode) {
            case 0:
                RibbonDropDown.handleRibbonControlClick(dropDown, view);
                return;
            case 1:
                dropDown.onRibbonControlClick(view);
                return;
            case 2:
                dropDown.onPanelControlClick(view);
                return;
            default:
                dropDown.onQATControlClick(view);
                return;
        }
    }
}
