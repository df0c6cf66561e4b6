/*
 * A GridLayoutManager that, when a column width is set, works out the span count from the space
 * available inside the padding on each layout pass, and notifies a listener after each completed
 * layout.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.ribbon.LayoutCompleteListener;

public class RibbonGridRecyclerViewManager extends GridLayoutManager {

    private int mColumnWidth;
    private LayoutCompleteListener mLayoutCompleteListener;

    public RibbonGridRecyclerViewManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // A column width of 0 or less, including the default, keeps the span count given to the
        // constructor.
        if (mColumnWidth > 0){
            int size;
            if(getOrientation() == OrientationHelper.VERTICAL) {
                size = getWidth() - getPaddingStart() - getPaddingEnd();
            } else {
                size = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Rounds to the nearest count with at least one span, so 700 px of space and a 200 px
            // column give round(3.5) = 4 spans; this runs before super so the layout uses the new
            // count.
            setSpanCount(Math.max(1, Math.round(size/(float)mColumnWidth)));
        }

        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mLayoutCompleteListener != null)
            mLayoutCompleteListener.onLayoutComplete();

    }

    public void setColumnWidth(int columnWidth) {
        mColumnWidth = columnWidth;
    }

    public void setLayoutCompleteListener(LayoutCompleteListener listener) {
        mLayoutCompleteListener = listener;
    }
}
