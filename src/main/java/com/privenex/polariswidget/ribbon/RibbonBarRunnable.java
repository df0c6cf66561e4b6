/*
 * Lets a RibbonBar operation be posted as a Runnable: the action code fixed at construction picks
 * which RibbonBar static helper run() calls on the stored bar.
 */
package com.privenex.polariswidget.ribbon;

public final class RibbonBarRunnable implements Runnable {
    public final int action;
    public final RibbonBar ribbonBar;

    public RibbonBarRunnable(RibbonBar ribbonBar, int action) {
        this.action = action;
        this.ribbonBar = ribbonBar;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                RibbonBar.runHideTabHostView(ribbonBar);
                return;
            case 1:
                RibbonBar.runExpandTabHostView(ribbonBar);
                return;
            // Any code other than 0 or 1 shows the tab host view.
            default:
                RibbonBar.runShowTabHostView(ribbonBar);
                return;
        }
    }
}
