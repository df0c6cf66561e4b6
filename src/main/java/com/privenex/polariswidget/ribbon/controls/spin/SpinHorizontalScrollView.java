package com.privenex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of spin items that scrolls a chosen item into place; the first child must be a
 * ViewGroup holding the items.
 */
public class SpinHorizontalScrollView extends HorizontalScrollView {

    Context mContext;

    int mPrevIndex = 0;

    public SpinHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setSmoothScrollingEnabled( true );
    }

    public SpinHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(SpinHorizontalScrollViewAdapter adapter) {
        // Item views are appended after any already present; nothing is removed first, so a second
        // call adds a second set.
        ViewGroup parent = (ViewGroup)getChildAt(0);
        for (int i = 0; i < adapter.getCount(); i++) {
            parent.addView(adapter.getView(i, null, parent));
        }
    }

    public void setCenter(int position) {
        ViewGroup parent = (ViewGroup)getChildAt(0);
        View view = parent.getChildAt(position);

        // The target puts the item's centre at the centre of this scroll view. For example, left
        // 300, item width 101 and view width 400 give nScroll 100 and a target of 150.
        int nScroll = view.getLeft() - getWidth()/2;
        int nCurrentScrollX = view.getWidth()/2 + nScroll;
        smoothScrollTo(nCurrentScrollX, 0);
        // Recorded at once, before the smooth scroll has finished.
        mPrevIndex = position;
    }
}
