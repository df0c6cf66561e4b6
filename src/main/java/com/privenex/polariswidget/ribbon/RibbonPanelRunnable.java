package com.privenex.polariswidget.ribbon;

public final class RibbonPanelRunnable implements Runnable {
    public final int action;
    public final RibbonPanel target;

    public RibbonPanelRunnable(RibbonPanel runnable, int action) {
        this.action = action;
        this.target = runnable;
    }

    @Override
    public final void run() {
        int action = this.action;
        RibbonPanel runnable = this.target;
        // The target's runtime type must match the action: RibbonPanel$2 for 0, RibbonPanel$3 for
        // any other value. A mismatch throws ClassCastException.
        switch (action) {
            case 0:
                RibbonPanel.invokeDeferredFocus(runnable);
                return;
            default:
                RibbonPanel.invokeDeferredBlur(runnable);
                return;
        }
    }
}
