/*
 * An image view that implements Checkable and keeps a checked flag, adding the checked state to
 * its drawable state so state-list drawables can draw a checked look.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class RibbonGridRecyclerViewButton extends AppCompatImageView implements Checkable {

    private boolean isChecked = false;

    public RibbonGridRecyclerViewButton(Context context) {
        this(context, null);
    }

    public RibbonGridRecyclerViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonGridRecyclerViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Like setChecked, this refreshes the drawable state.
        setChecked(!isChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing right away makes onCreateDrawableState run again, so the drawable shows the
        // new checked state.
        isChecked = checked;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that merging state_checked has room in the returned array.
        final int[] drawableState = super.onCreateDrawableState(
                extraSpace + 1);
        if (isChecked) {
            View.mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
        }
        return drawableState;
    }
}
