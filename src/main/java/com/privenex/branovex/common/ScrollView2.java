package com.privenex.branovex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The vertical scroll view of the chart data table. */
public class ScrollView2 extends ScrollView {
    /** The cell being edited: brought back into view when the view's height changes (keyboard). */
    public android.view.View focusedView;

    public ScrollView2(Context context) {
        super(context);
    }

    public ScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final android.view.View view = focusedView;
        if (view != null && view.isAttachedToWindow()) {
            post(() -> scrollToDescendant(view));
        }
    }
}
