package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the slide frames laid out in selectedColumn by selectedRow cells, as the rows and
 * columns wheels of the distribute dialog set them.
 */
public class SlideFrameDistributeDrawView extends View {

    /** Frames are 1-based and start at 2 by 2, as the dialog's wheels do. */
    public int selectedColumn = 2;
    public int selectedRow = 2;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int frameColor = Color.rgb(60, 125, 240);

    public SlideFrameDistributeDrawView(Context context) {
        super(context);
    }

    public SlideFrameDistributeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /** Values of zero or less leave that axis unchanged; doCallListener is kept for the callers. */
    public void updateSelection(int column, int row, boolean doCallListener) {
        if (column > 0) selectedColumn = column;
        if (row > 0) selectedRow = row;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getResources().getDisplayMetrics().density * 4;
        float cellWidth = (getWidth() - gap) / selectedColumn;
        float cellHeight = (getHeight() - gap) / selectedRow;
        paint.setColor(frameColor);
        // One filled frame per cell, with a gap between neighbours.
        for (int row = 0; row < selectedRow; row++) {
            for (int column = 0; column < selectedColumn; column++) {
                float left = gap + column * cellWidth;
                float top = gap + row * cellHeight;
                canvas.drawRect(left, top, left + cellWidth - gap, top + cellHeight - gap, paint);
            }
        }
    }
}
