/*
 * Passes a cancelled dialog to SlideShowActivity's static ignoreCancel and holds no state of its
 * own.
 */
package com.privenex.document.slide;

public final class SlideShowDismissListener implements android.content.DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        com.privenex.document.slide.SlideShowActivity.ignoreCancel(dialog);
    }
}
