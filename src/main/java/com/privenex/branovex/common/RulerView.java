package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The word and HWP editors' ruler bar: the engine draws the ruler into the bitmap this view hands
 * out (onGetRulerBarBitmap) and the view shows it above the document.
 */
public class RulerView extends View {
    private Bitmap mBitmap;
    private View mContainer;

    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout that holds the ruler and the document view. */
    public void attach(View container) {
        mContainer = container;
    }

    /** The bitmap of that size for the engine to draw into; null for an empty size. */
    public Bitmap getRulerBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return mBitmap;
    }

    public Bitmap getBitmap(int width, int height) {
        return getRulerBitmap(width, height);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mContainer != null) {
            mContainer.requestLayout();
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (mContainer != null) {
            mContainer.requestLayout();
        }
    }

    /** Shows what the engine drew last. */
    public void refresh() {
        postInvalidate();
    }

    public void release() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mContainer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}
