/*
 * Stateless key listener that passes every key event to RibbonTab.handleKeyEvent and returns that
 * result as the consumed flag.
 */
package com.privenex.polariswidget.ribbon;

import android.view.KeyEvent;
import android.view.View;

public final class RibbonTabKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return RibbonTab.handleKeyEvent(view, keyCode, keyEvent);
    }
}
