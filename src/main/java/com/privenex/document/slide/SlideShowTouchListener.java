/*
 * Routes touch events to one of three SlideShowActivity handlers picked by touchAction: 0 goes to
 * preview seek, 1 to the page button, and anything else to the mode button, whose return value
 * decides consumption.
 */
package com.privenex.document.slide;

public final class SlideShowTouchListener implements android.view.View.OnTouchListener {
    public final int touchAction;
    public final SlideShowActivity activity;

    public SlideShowTouchListener(SlideShowActivity activity, int touchAction) {
        this.touchAction = touchAction;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        switch (touchAction) {
            case 0: return activity.onPreviewSeekTouch(v, event);
            case 1: return activity.onPageButtonTouch(v, event);
            default: return activity.onModeButtonTouch(v, event);
        }
    }
}
