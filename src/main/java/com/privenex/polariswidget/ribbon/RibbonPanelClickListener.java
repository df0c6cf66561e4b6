/*
 * Routes clicks to a RibbonPanel. Action 0 sends the clicked view to the panel-button handler, and
 * any other code sends it to the keyboard-button handler, each with the stored panel.
 */
package com.privenex.polariswidget.ribbon;

import android.view.View;

public final class RibbonPanelClickListener implements View.OnClickListener {
    public final int action;
    public final RibbonPanel ribbonPanel;

    public RibbonPanelClickListener(RibbonPanel ribbonPanel, int action) {
        this.action = action;
        this.ribbonPanel = ribbonPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                RibbonPanel.onPanelButtonClicked(ribbonPanel, view);
                return;
            default:
                RibbonPanel.onKeyboardButtonClicked(ribbonPanel, view);
                return;
        }
    }
}
