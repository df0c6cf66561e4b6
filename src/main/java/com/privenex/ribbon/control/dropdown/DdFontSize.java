/*
 * A ribbon drop-down for the font size. Its box holds a single spin of whole sizes, and each
 * change in the spin is sent at once as a command carrying the size. doLayoutDropDown builds the
 * spin and must run before updateDropDownState can show anything, since the spin field stays null
 * until then; after that, updateDropDownState selects the size that the listener reports for the
 * command. A click on the control, in the panel or on the bar, opens the drop-down.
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

import unnamed.CommandIds;

/** Font size: a spin of sizes; the chosen size is sent as "font-size" with the command. */
public class DdFontSize extends RibbonDropDown implements RibbonSpin.ValueChangedListener {
    /**
     * With a step of 1, the range 1 to 72 gives the spin whole sizes only, so no half sizes can be
     * chosen.
     */
    private static final int MIN_SIZE = 1;
    private static final int MAX_SIZE = 72;

    private RibbonSpin mSpFontSize;

    public DdFontSize() {
        super();
    }

    public DdFontSize(RibbonControlStyle style) {
        super(style);
    }

    /** The size shown when the drop-down opens. */
    public int getFontSize() {
        Bundle bundle = mListener.getProperties(mCommand);
        // The size falls back to 10 both when no properties come back and when they lack
        // "font-size"; for example, an empty bundle gives 10.
        return bundle == null ? 10 : bundle.getInt("font-size", 10);
    }

    /** Remembers the chosen size where a subclass needs it; nothing by default. */
    public void setTextFontSizePreference(int fontSize) {
    }

    @Override
    public String initCommand() {
        return CommandIds.FONT_SIZE;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_font_size;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_font_size;
    }

    @Override
    public int initDropDownWidth() {
        return 240;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        mSpFontSize = RibbonSpin.createInstance(RibbonControlStyle.SPIN_THREE_ITEMS);
        mSpFontSize.initSpinListProperties(RibbonSpinType.SPIN_LIST_DATA_INTEGER, MIN_SIZE, MAX_SIZE, 1);
        // The spin takes the drop-down's own width, so changing initDropDownWidth resizes both.
        mSpFontSize.setSpinWidth(initDropDownWidth());
        mSpFontSize.setValueChangedListener(this);
        mSpFontSize.setIsRibbonBar(mIsRibbonBar);
        mSpFontSize.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mSpFontSize);
    }

    @Override
    public void updateDropDownState() {
        // This is skipped until doLayoutDropDown has created the spin.
        if (mSpFontSize != null) mSpFontSize.setSelectedValue(getFontSize());
    }

    @Override
    public void onValueChanged(View view, String value) {
        Bundle bundle = new Bundle();
        // The value arrives as text and is parsed as a decimal int, so "12" becomes 12. Each
        // change sends a new bundle at once, without waiting for the drop-down to close.
        bundle.putInt("font-size", Integer.parseInt(value));
        mListener.onCommand(mCommand, bundle);
    }

    @Override
    public void onPanelControlClick(View view) {
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        createDropDown(view);
    }
}
