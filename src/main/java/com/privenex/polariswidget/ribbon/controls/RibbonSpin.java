/*
 * Shows a list of value strings in a horizontal RecyclerView sized so that three cells fill its
 * width, and reports a newly chosen value to a ValueChangedListener. initSpinListProperties fills
 * the list; createRibbonControl then builds the view with a SpinLinearLayoutManager and a
 * SpinRecyclerViewAdapter, both of which call back into this class. The layout manager reports a
 * selection through onItemSelected and the adapter reports a tapped cell through onItemMove, and
 * both end in choose. choose keeps the adapter's selected position as the record of the current
 * value and tells the listener only when that position changes.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonSpinType;
import com.privenex.polariswidget.ribbon.controls.spin.SpinLinearLayoutManager;
import com.privenex.polariswidget.ribbon.controls.spin.SpinRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A horizontal spin of values (three in view, the chosen one in the middle). Scrolling or
 * tapping a value chooses it and tells the ValueChangedListener.
 */
public class RibbonSpin extends RibbonControl implements SpinLinearLayoutManager.ItemSelectedListener, SpinRecyclerViewAdapter.ItemMoveListener {

    /**
     * Receives the chosen value as the same text the spin shows, for example "12" or "1.5".
     */
    public interface ValueChangedListener {
        void onValueChanged(View view, String value);
    }

    /** Items in view at once. */
    private static final int VISIBLE_ITEMS = 3;
    /** Width of the spin in dp when none is set. */
    private static final int DEFAULT_SPIN_WIDTH = 200;

    /**
     * Passed to the adapter at creation. setSelectedValue and choose look values up in it by
     * position.
     */
    private final ArrayList<String> mSpinList = new ArrayList<>();
    private int mSpinWidth = DEFAULT_SPIN_WIDTH;
    private ValueChangedListener mValueChangedListener;
    private SpinRecyclerViewAdapter mAdapter;
    private SpinLinearLayoutManager mLayoutManager;

    public RibbonSpin() {
    }

    public RibbonSpin(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonSpin createInstance(RibbonControlStyle style) {
        return new RibbonSpin(style);
    }

    /** Lists the values from min to max by step, whole numbers or with one decimal. */
    public final void initSpinListProperties(RibbonSpinType type, float min, float max, float step) {
        mSpinList.clear();
        // The 1e-4 nudge stops float error from dropping the last value. For min 0.5, max 2 and
        // step 0.1 the quotient can come out just under 15, and floor alone would give 14. With
        // the nudge, count is 15 and the loop adds 16 values, 0.5 through 2.0. The clear above
        // makes a second call replace the list rather than extend it.
        int count = (int) Math.floor((max - min) / step + 1e-4f);
        for (int i = 0; i <= count; i++) {
            float value = min + i * step;
            // The integer type rounds each value with Math.round, so 2.5 gives "3". Other types
            // use one decimal in the default locale, which can give "1,5", and setSelectedValue
            // must then be passed that same text.
            mSpinList.add(type == RibbonSpinType.SPIN_LIST_DATA_INTEGER
                    ? String.valueOf(Math.round(value)) : String.format(Locale.getDefault(), "%.1f", value));
        }
    }

    /** Width of the spin in dp. */
    public final void setSpinWidth(int widthDp) {
        mSpinWidth = widthDp;
    }

    public final void setValueChangedListener(ValueChangedListener listener) {
        mValueChangedListener = listener;
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_spin, rootLayoutView, false);
        mRibbonControlView = recyclerView;

        // Example: 200 dp at density 2 is 400 px, so each cell is 133 px after integer division.
        // The padding below is then 133 px on each side.
        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpinWidth, mContext.getResources().getDisplayMetrics());
        int itemWidth = widthPx / VISIBLE_ITEMS;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        // the first and last values can come to the middle
        recyclerView.setPadding(itemWidth, 0, itemWidth, 0);
        // Without this, cells scrolled into the padding would be clipped, leaving the side slots
        // blank.
        recyclerView.setClipToPadding(false);

        mLayoutManager = new SpinLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The layout manager is given the RecyclerView and this listener before it is attached, so
        // it can report selections from the first layout.
        mLayoutManager.setSpinRecyclerView(recyclerView);
        mLayoutManager.setOnItemSelectedListener(this);
        recyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SpinRecyclerViewAdapter(mContext, mSpinList, itemWidth);
        mAdapter.setOnItemMoveListener(this);
        recyclerView.setAdapter(mAdapter);
        return mRibbonControlView;
    }

    /** Brings the value to the middle and marks it chosen (without telling the listener). */
    public final void setSelectedValue(int value) {
        setSelectedValue(String.valueOf(value));
    }

    public final void setSelectedValue(String value) {
        int position = mSpinList.indexOf(value);
        // Values not in the list and calls made before createRibbonControl are ignored. The text
        // must match an entry exactly, so the int overload finds a value only in an integer list.
        if (position < 0 || mAdapter == null) return;
        mAdapter.selectPosition(position);
        mAdapter.notifyDataSetChanged();
        // Offset 0 puts the cell at the start of the padded area. That is the middle slot, because
        // the padding is one cell wide.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onItemSelected(View selected, int position) {
        if (position < 0 || position >= mSpinList.size()) return;
        choose(position, selected);
    }

    @Override
    public void onItemMove(int position, boolean smooth) {
        if (position < 0 || position >= mSpinList.size()) return;
        ((RecyclerView) mRibbonControlView).smoothScrollToPosition(position);
        choose(position, mRibbonControlView);
    }

    private void choose(int position, View view) {
        // Returning on an unchanged position keeps the listener from hearing the same value twice,
        // for example when both callbacks report the same cell.
        if (mAdapter.getSelectedPosition() == position) return;
        mAdapter.selectPosition(position);
        mAdapter.notifyDataSetChanged();
        if (mValueChangedListener != null) mValueChangedListener.onValueChanged(view, mSpinList.get(position));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Before creation there is no adapter or layout manager, so only the base class gets the
        // new state.
        if (mAdapter != null) {
            mAdapter.setEnabled(enabled);
            mLayoutManager.setEnabled(enabled);
            mAdapter.notifyDataSetChanged();
        }
    }
}
