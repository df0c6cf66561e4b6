/*
 * Sets item offsets so that the gaps in each row of a RibbonGridRecyclerViewManager grid are all
 * equal, and gives the parent a padding of mItemSpace on its sides and bottom. The width used
 * comes from the parent's measured width in the ribbon bar and from the screen width otherwise.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RibbonGridRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private boolean mIsRibbonBar;
    private int mItemSpace;
    private int mItemWidth;

    public RibbonGridRecyclerViewItemDecoration(Context context, boolean isRibbonBar, int itemWidth, int itemSpace) {
        mContext = context;
        mIsRibbonBar = isRibbonBar;
        mItemSpace = itemSpace;
        mItemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Other layout managers get no offsets beyond the default, because the span count is
        // needed.
        if (manager instanceof RibbonGridRecyclerViewManager) {
            int spanCount = ((RibbonGridRecyclerViewManager) manager).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // Padding is set only when it differs, which avoids calling setPadding again for every
            // item.
            if (!(parent.getPaddingStart() == mItemSpace && parent.getPaddingEnd() == mItemSpace && parent.getPaddingBottom() == mItemSpace)) {
                parent.setPadding(mItemSpace, parent.getPaddingTop(), mItemSpace, mItemSpace);
                parent.setClipToPadding(false);
            }

            int estimatedParentWidth;
            if (mIsRibbonBar) {
                estimatedParentWidth = parent.getMeasuredWidth();
            } else {
                DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                estimatedParentWidth = displayMetrics.widthPixels;
            }

            // The free width is split into spanCount + 1 equal gaps; with width 1000, space 20,
            // item 100 and 4 columns, each gap is (1000 - 40 - 400) / 5 = 112.
            int filterWidth = (estimatedParentWidth - mItemSpace * 2 - mItemWidth * spanCount) / (spanCount + 1);

            // With a gap of 112 and 4 columns, the left and right offsets by column are 112/28,
            // 84/56, 56/84 and 28/112, so each pair of neighbouring items is 112 apart and each
            // outer edge is also 112.
            outRect.left = filterWidth - (column * filterWidth / spanCount);
            outRect.right = (column + 1) * filterWidth / spanCount;

            // The first row has no top offset, so mItemSpace only goes between rows.
            if (position < spanCount) {
                outRect.top = 0;
            } else {
                outRect.top = mItemSpace;
            }
        }
    }
}
