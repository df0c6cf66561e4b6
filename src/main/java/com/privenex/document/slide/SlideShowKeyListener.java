/*
 * Handles dialog key events: a nonzero keyAction defers to OfficeView's popup key handling, zero
 * to SlideShowActivity's back-key check, and either result tells the dialog whether the key was
 * consumed.
 */
package com.privenex.document.slide;

public final class SlideShowKeyListener implements android.content.DialogInterface.OnKeyListener {
    public final int keyAction;

    public SlideShowKeyListener(int keyAction) {
        this.keyAction = keyAction;
    }

    @Override
    public final boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        if (keyAction != 0) {
            return com.privenex.branovex.api.OfficeView.onPopupKeyEvent(dialog, keyCode, event);
        }
        return SlideShowActivity.isBackKey(dialog, keyCode, event);
    }
}
