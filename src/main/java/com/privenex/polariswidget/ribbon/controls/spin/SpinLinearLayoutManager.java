/*
 * Lays out a spin list horizontally and reports which item sits nearest the centre once scrolling
 * stops. While the list scrolls, it takes away the selected state and enlarged text from any
 * selected child. setSpinRecyclerView and setOnItemSelectedListener must be called before any
 * scroll, because scrolling and the idle check use both fields without a null check.
 * setEnabled(false) blocks horizontal scrolling.
 */
package com.privenex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.PolarisResources;

public class SpinLinearLayoutManager extends LinearLayoutManager {

    private RecyclerView mSpinView;
    private boolean mIsEnabled = true;
    private ItemSelectedListener mItemSelectedListener;

    public interface ItemSelectedListener {
        void onItemSelected(View selected, int position);
    }

    public SpinLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mIsEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is printed, and the layout pass returns
        // without rethrowing it.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if(state == RecyclerView.SCROLL_STATE_IDLE) {
            // Distance runs from each child's decorated centre to the middle of the view; for
            // example, left 100, width 80 and view width 400 give |40 + 100 - 200| = 60.
            int center = mSpinView.getWidth() / 2;
            // Starting at the view width means a child is picked only if its centre is closer than
            // that; with no children the listener gets null and -1.
            int minDistance = mSpinView.getWidth();
            View selected = null;
            int position = -1;

            for (int i = 0; i < mSpinView.getChildCount(); i++)
            {
                View child = mSpinView.getChildAt(i);
                int left = getDecoratedLeft(child);
                int width = getDecoratedMeasuredWidth(child);
                int distance = Math.abs(width / 2 + left - center);
                // The comparison is strict, so on a tie the earlier child is kept.
                if (distance < minDistance) {
                    minDistance = distance;
                    selected = child;
                    position = mSpinView.getChildLayoutPosition(selected);
                }
            }

            mItemSelectedListener.onItemSelected(selected, position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int spinX = 0;
        // In vertical orientation nothing scrolls horizontally and 0 is returned.
        if(getOrientation() == LinearLayoutManager.HORIZONTAL) {
            spinX = super.scrollHorizontallyBy(dx, recycler, state);
            // Runs on every horizontal scroll step, so the highlight goes as soon as the list
            // moves.
            unselectedView();
        }

        return spinX;
    }

    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setSpinRecyclerView(RecyclerView rv) {
        this.mSpinView = rv;
    }

    public void unselectedView() {
        for (int i = 0; i < mSpinView.getChildCount(); i++)
        {
            View child = mSpinView.getChildAt(i);
            if (child.isSelected()) {
                AppCompatTextView text = (AppCompatTextView)child.findViewById(PolarisResources.id.ribbonPanelSpinItemTextView);
                // 18sp is the size the adapter uses for unselected items.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                child.setSelected(false);
            }
        }
    }
}
