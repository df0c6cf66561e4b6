/*
 * Collects grid distribution settings in seven spins and returns them as a Bundle for the holding
 * drop-down's apply button. KEYS, TITLES, mValues and mSpins share one index order: row, column,
 * the four margins, then distance. Each spin writes its parsed value into mValues, and getBundle
 * turns the first two into ints.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.RibbonSpinType;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonSpin;

/**
 * Options of distributing the selected objects in a grid on the slide: rows, columns, the
 * slide margins and the distance between objects. Its apply button (set by the drop-down that
 * holds it) sends getBundle().
 */
public class DdSlideFrameDistributeOption extends RibbonDropDown {
    private static final String[] KEYS = {"row", "column", "margin-top", "margin-left", "margin-bottom", "margin-right", "object_distance"};
    private static final int[] TITLES = {ResourceIds.string.ribbon_frame_distribute_row, ResourceIds.string.ribbon_frame_distribute_column,
            ResourceIds.string.ribbon_margin_top, ResourceIds.string.ribbon_margin_left, ResourceIds.string.ribbon_margin_bottom,
            ResourceIds.string.ribbon_margin_right, ResourceIds.string.ribbon_frame_distribute_distance};

    /**
     * Defaults are one row, one column, and zero for the margins and the distance.
     */
    private final float[] mValues = {1, 1, 0, 0, 0, 0, 0};
    private final RibbonSpin[] mSpins = new RibbonSpin[KEYS.length];

    public DdSlideFrameDistributeOption() {
        super();
    }

    public DdSlideFrameDistributeOption(RibbonControlStyle style) {
        super(style);
    }

    public static DdSlideFrameDistributeOption createInstance(RibbonControlStyle style) {
        return new DdSlideFrameDistributeOption(style);
    }

    /** Rows and columns (int), margins and distance in cm (float). */
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Rows and columns come from integer spins, so the cast only drops a zero fraction: 3.0
        // becomes 3.
        bundle.putInt(KEYS[0], (int) mValues[0]);
        bundle.putInt(KEYS[1], (int) mValues[1]);
        for (int i = 2; i < KEYS.length; i++) bundle.putFloat(KEYS[i], mValues[i]);
        return bundle;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_border_option;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_frame_distribute_option;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        for (int i = 0; i < KEYS.length; i++) {
            box.addSubtitle(mContext.getString(TITLES[i]));
            RibbonSpin spin = RibbonSpin.createInstance(RibbonControlStyle.SPIN_THREE_ITEMS);
            // Rows and columns range from 1 to 10 in steps of 1; margins and distance range from 0
            // to 5 in steps of 0.1.
            if (i < 2) spin.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_INTEGER, 1, 10, 1);
            else spin.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_FLOAT, 0f, 5f, 0.1f);
            spin.setSpinWidth(initDropDownWidth());
            final int which = i;
            // Commas become dots, so a value shown as "1,5" in a locale with a decimal comma
            // parses as 1.5. Integer text such as "4" parses to 4.0.
            spin.setValueChangedListener((view, value) -> mValues[which] = Float.parseFloat(value.replace(',', '.')));
            spin.setIsRibbonBar(mIsRibbonBar);
            spin.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            box.addRibbonControl(spin);
            mSpins[i] = spin;
            // Each layout pass resets the margins and the distance to 0, while rows and columns
            // keep their last values.
            if (i >= 2) mValues[i] = 0f;
        }
    }

    @Override
    public void updateDropDownState() {
        // Only the row and column spins are set back from mValues.
        mSpins[0].setSelectedValue((int) mValues[0]);
        mSpins[1].setSelectedValue((int) mValues[1]);
    }

    @Override
    public void onPanelControlClick(View view) {
        // Pushed, so it opens as a page inside its holder.
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
