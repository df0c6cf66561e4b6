/*
 * Shows a set of drawables as a grid of tappable cells whose chosen cell stays checked on the
 * GridView. setResourceSet stores the drawables and their property strings, and
 * createRibbonControl hands them to a RibbonGridAdapter when it inflates the grid, so they must be
 * set before that call to appear. A tap checks the cell first and then passes the click on to the
 * listener set with setOnItemClickListener; clearSelectedItem drops the checks again.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridAdapter;

/** A grid of icon buttons, each standing for a property value (the item). */
public class RibbonGrid extends RibbonControl {
    /**
     * Empty arrays rather than null, so a grid created before setResourceSet is built on zero
     * items instead of null arrays.
     */
    private Drawable[] mResourceSet = new Drawable[0];
    private String[] mProperties = new String[0];
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public RibbonGrid() {
    }

    public RibbonGrid(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonGrid createInstance(RibbonControlStyle style) {
        return new RibbonGrid(style);
    }

    /**
     * Only stores the two arrays. A grid that already exists keeps the adapter it was built with,
     * so a later call does not change what is shown.
     */
    public final void setResourceSet(Drawable[] resourceSet, String[] properties) {
        mResourceSet = resourceSet;
        mProperties = properties;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_grid, rootLayoutView, false);
        GridView grid = (GridView) mRibbonControlView;
        grid.setAdapter(new RibbonGridAdapter(mContext, mResourceSet, mProperties));
        // The grid's own listener checks the tapped cell before anything else, so the cell shows
        // as chosen even with no outside listener. mOnItemClickListener is read at tap time, so a
        // listener set after creation is still called.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            grid.setItemChecked(position, true);
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(parent, view, position, id);
        });
        return mRibbonControlView;
    }

    public final void clearSelectedItem() {
        // Does nothing before createRibbonControl has made the view.
        if (mRibbonControlView != null) ((GridView) mRibbonControlView).clearChoices();
    }
}
