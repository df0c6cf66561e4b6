/*
 * Defers one of two RibbonDropDown apply-button enabling calls as a Runnable, chosen by the mode
 * given at construction.
 */
package com.privenex.polariswidget.ribbon.controls;

public final class RibbonDropDownTask implements Runnable {

    public final int mode;
    public final RibbonDropDown dropDown;

    public RibbonDropDownTask(RibbonDropDown dropDown, int mode) {
        this.mode = mode;
        this.dropDown = dropDown;
    }

    @Override
    public final void run() {
        // Mode 0 enables the panel button, and every other value enables the dialog button.
        switch (mode) {
            case 0:
                RibbonDropDown.enablePanelApplyButton(dropDown);
                return;
            default:
                RibbonDropDown.enableDialogApplyButton(dropDown);
                return;
        }
    }
}
