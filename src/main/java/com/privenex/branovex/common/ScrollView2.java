package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** The vertical scroll view of the chart data table. */
public class ScrollView2 extends ScrollView {
    /** The view to bring on screen by scrollToTarget (the table's selected cell). */
    public View targetView;

    public ScrollView2(Context context) {
        super(context);
    }

    public ScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Scrolls vertically just enough that targetView is fully shown; no target, no scroll. */
    public void scrollToTarget() {
        if (targetView == null) {
            return;
        }
        Rect rect = new Rect();
        targetView.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(targetView, rect);
        int delta = computeScrollDeltaToGetChildRectOnScreen(rect);
        if (delta != 0) {
            scrollBy(0, delta);
        }
    }
}
