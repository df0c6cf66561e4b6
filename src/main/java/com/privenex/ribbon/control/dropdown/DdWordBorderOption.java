/*
 * Keeps the four border distances from the text in mMargins, in the order top, left, bottom,
 * right, and shows a spin for each in a nested page. A spin change writes the parsed value at
 * once. The setters change only the array, and the spins show the new values on the next
 * updateDropDownState.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.RibbonSpinType;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonSpin;

/**
 * Page border options: the distance (points) of the border from the text on each side, set with
 * a spin each in a nested drop-down. The border drop-down reads and sets them.
 */
public class DdWordBorderOption extends RibbonDropDown {
    /**
     * The spins run from 0 to 31 in steps of 1.
     */
    private static final int MAX_MARGIN = 31;
    /**
     * These index mMargins, mSpMargins and the titles in doLayoutDropDown, all of which must keep
     * this order.
     */
    private static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3;

    /**
     * Defaults are 1 above and below, and 4 on the left and right.
     */
    private final int[] mMargins = {1, 4, 1, 4};
    private final RibbonSpin[] mSpMargins = new RibbonSpin[4];

    public DdWordBorderOption() {
        super();
    }

    public DdWordBorderOption(RibbonControlStyle style) {
        super(style);
    }

    public static DdWordBorderOption createInstance(RibbonControlStyle style) {
        return new DdWordBorderOption(style);
    }

    public final int getWordBorderOptionTopMargin() { return mMargins[TOP]; }
    public final int getWordBorderOptionLeftMargin() { return mMargins[LEFT]; }
    public final int getWordBorderOptionBottomMargin() { return mMargins[BOTTOM]; }
    public final int getWordBorderOptionRightMargin() { return mMargins[RIGHT]; }

    /**
     * Values are stored as given, without a check against 0 to MAX_MARGIN.
     */
    public final void setWordBorderOptionTopMargin(int margin) { mMargins[TOP] = margin; }
    public final void setWordBorderOptionLeftMargin(int margin) { mMargins[LEFT] = margin; }
    public final void setWordBorderOptionBottomMargin(int margin) { mMargins[BOTTOM] = margin; }
    public final void setSpWordBorderOptionRightMargin(int margin) { mMargins[RIGHT] = margin; }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_border_option;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_border_option;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        int[] titles = {ResourceIds.string.ribbon_margin_top, ResourceIds.string.ribbon_margin_left,
                ResourceIds.string.ribbon_margin_bottom, ResourceIds.string.ribbon_margin_right};
        for (int side = 0; side < 4; side++) {
            box.addSubtitle(mContext.getString(titles[side]));
            RibbonSpin spin = RibbonSpin.createInstance(RibbonControlStyle.SPIN_THREE_ITEMS);
            spin.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_INTEGER, 0, MAX_MARGIN, 1);
            spin.setSpinWidth(initDropDownWidth());
            // Captured per pass so each listener writes its own side: setting the third spin to
            // "6" stores 6 at BOTTOM.
            final int which = side;
            spin.setValueChangedListener((view, value) -> mMargins[which] = Integer.parseInt(value));
            spin.setIsRibbonBar(mIsRibbonBar);
            spin.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            box.addRibbonControl(spin);
            mSpMargins[side] = spin;
        }
    }

    @Override
    public void updateDropDownState() {
        // Needs doLayoutDropDown to have run first, since it fills mSpMargins.
        for (int side = 0; side < 4; side++) mSpMargins[side].setSelectedValue(mMargins[side]);
    }

    @Override
    public void onPanelControlClick(View view) {
        // Pushed, so it opens as a page inside its container.
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
