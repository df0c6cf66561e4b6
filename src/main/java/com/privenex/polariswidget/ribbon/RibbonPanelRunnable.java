/*
 * Wraps a deferred focus or blur of a RibbonPanel as a Runnable: action 0 runs the focus helper
 * and any other code runs the blur helper.
 */
package com.privenex.polariswidget.ribbon;

public final class RibbonPanelRunnable implements Runnable {
    public final int action;
    public final RibbonPanel target;

    public RibbonPanelRunnable(RibbonPanel target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                RibbonPanel.invokeDeferredFocus(target);
                return;
            default:
                RibbonPanel.invokeDeferredBlur(target);
                return;
        }
    }
}
