package com.privenex.branovex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The vertical scroll view of the chart data table. */
public class ScrollView2 extends ScrollView {
    public ScrollView2(Context context) {
        super(context);
    }

    public ScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
