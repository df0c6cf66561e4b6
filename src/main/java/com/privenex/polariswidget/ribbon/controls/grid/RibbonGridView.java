/*
 * A GridView that measures itself with an almost unbounded height and centers its columns
 * horizontally. On the first layout, onLayout finds the side padding that would center the
 * columns, and the next onDraw applies that padding once.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class RibbonGridView extends GridView {
    private boolean mPaddingInitialized = false;
    private boolean mPaddingSet = false;
    private int mPaddingStart = 0;
    private int mPaddingEnd = 0;

    public RibbonGridView(Context context) {
        super(context);
    }

    public RibbonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The padding is applied only once and only after onLayout has computed it; later layouts
        // do not compute it again.
        if(!mPaddingSet && mPaddingInitialized) {
            this.setPadding(mPaddingStart, 0, mPaddingEnd, 0);
            mPaddingSet = true;
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!mPaddingInitialized) {
            // Example: width 600, 3 columns of 100 and spacing 20 give a grid width of 300 + 40 =
            // 340, so each side gets a padding of 300 - 170 = 130.
            int columnCount = getNumColumns();
            int columnWidth = getColumnWidth() * columnCount;
            int horizontalSpacing = getHorizontalSpacing() * (columnCount - 1);
            int gridWidth = columnWidth + horizontalSpacing;
            int gridWidthHalf = gridWidth / 2;
            int paddingCenter = (right - left) / 2;
            mPaddingStart = paddingCenter - gridWidthHalf;
            mPaddingEnd = mPaddingStart;
            mPaddingInitialized = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large height lets the grid grow as tall as its rows need, rather
        // than taking the height it was given.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
