/*
 * Shows colour swatches in a grid and tracks which one is checked. The grid's adapter gets a
 * single array: the colour set followed by the recent colours, rebuilt by shownColors whenever
 * either list changes after the view exists. A tap first checks the tapped swatch, then passes the
 * tap on to the listener set by setOnItemClickListener. setSelectedColor and clearSelectedItem
 * check a swatch by colour or clear the check.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.GridView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.colorpalette.ColorPaletteAdapter;

/**
 * A grid of colour swatches: the colour set, followed by the recently used colours. The swatch
 * of the selected colour is checked.
 */
public class RibbonColorPalette extends RibbonControl {
    /**
     * Never null: null inputs become empty arrays.
     */
    private int[] mColorSet = new int[0];
    private int[] mRecentColors = new int[0];
    /**
     * Positions here match adapter positions; setSelectedColor searches this array.
     */
    private int[] mShownColors = new int[0];
    private ColorPaletteAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private boolean mIsMoreColorHue = false;

    public RibbonColorPalette() {
    }

    public RibbonColorPalette(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonColorPalette createInstance(RibbonControlStyle style) {
        return new RibbonColorPalette(style);
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_color_palette, rootLayoutView, false);
        mAdapter = new ColorPaletteAdapter(mContext, shownColors(), mRibbonControlStyle);
        mAdapter.isMoreColorHue(mIsMoreColorHue);
        GridView grid = (GridView) mRibbonControlView;
        grid.setAdapter(mAdapter);
        // The tapped position indexes mShownColors, and the swatch is checked before the outer
        // listener runs.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            check(position);
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(parent, view, position, id);
        });
        return mRibbonControlView;
    }

    /**
     * For example, a set of 3 colours and 2 recent ones give 5 entries: the set at 0 to 2 and the
     * recent colours at 3 and 4.
     */
    private int[] shownColors() {
        mShownColors = new int[mColorSet.length + mRecentColors.length];
        System.arraycopy(mColorSet, 0, mShownColors, 0, mColorSet.length);
        System.arraycopy(mRecentColors, 0, mShownColors, mColorSet.length, mRecentColors.length);
        return mShownColors;
    }

    public final void setColorSet(int[] colorSet) {
        mColorSet = colorSet != null ? colorSet : new int[0];
        // Before the view is built, refresh does nothing, and createRibbonControl picks up the
        // stored colours.
        refresh();
    }

    /** Shows the recently used colours after the colour set. */
    public final void notifyRecentColorPalette(int[] recentColors) {
        mRecentColors = recentColors != null ? recentColors : new int[0];
        refresh();
    }

    /** The hue swatches of the more-colours picker. */
    public final void isMoreColorHue(boolean isMoreColorHue) {
        mIsMoreColorHue = isMoreColorHue;
        // Stored for an adapter built later, and passed on at once to an existing one.
        if (mAdapter != null) mAdapter.isMoreColorHue(isMoreColorHue);
    }

    private void refresh() {
        if (mAdapter == null) return;
        mAdapter.setColorSet(shownColors());
        mAdapter.notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Checks the first swatch of the colour (none when the colour is not shown). */
    public final void setSelectedColor(int color) {
        int position = -1;
        // A colour in both lists matches its first swatch, the one in the colour set. Before the
        // view is built the array is empty, so nothing is checked.
        for (int i = 0; i < mShownColors.length; i++) {
            if (mShownColors[i] == color) {
                position = i;
                break;
            }
        }
        check(position);
    }

    public final void clearSelectedItem() {
        check(-1);
    }

    private void check(int position) {
        if (mRibbonControlView == null) return;
        GridView grid = (GridView) mRibbonControlView;
        // Child views cover only the visible rows, so child i stands for position first + i; with
        // first visible 8, child 2 is swatch 10. Every visible Checkable is set, so the old swatch
        // is unchecked as well.
        int first = grid.getFirstVisiblePosition();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof Checkable) ((Checkable) child).setChecked(first + i == position);
        }
        // The position is also handed to the grid's own choice state, or that state is cleared for
        // -1.
        if (position >= 0) grid.setItemChecked(position, true);
        else grid.clearChoices();
    }
}
