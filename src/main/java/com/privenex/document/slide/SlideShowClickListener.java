/*
 * Routes a click on an eraser control to the slide show activity, with one listener class serving
 * both buttons, told apart by the clickAction fixed at construction.
 */
package com.privenex.document.slide;

public final class SlideShowClickListener implements android.view.View.OnClickListener {
    public final int clickAction;
    public final SlideShowActivity activity;

    public SlideShowClickListener(SlideShowActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any nonzero clickAction clears everything with the eraser. Zero picks the eraser.
        if (clickAction != 0) {
            activity.onClickEraserAll(view);
            return;
        }
        activity.onEraserPanelClick(view);
    }
}
