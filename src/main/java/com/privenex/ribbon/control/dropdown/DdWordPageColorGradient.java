/*
 * Collects a gradient page background from two colour palettes and four direction toggles, then
 * sends it as one command. Picking a palette colour only stores it in mBeginColor or mEndColor.
 * Tapping a direction packs type, direction and both colours into a Bundle, calls the listener,
 * and closes every drop-down. updateDropDownState seeds both colours from the listener's current
 * properties, but only when their type is "gradient", and then marks them in the palettes. It uses
 * mCpBegin and mCpEnd, so doLayoutDropDown must run before it.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

/**
 * A gradient page background: begin and end colours and a direction, sent as the page colour
 * command's "gradient" type.
 */
public class DdWordPageColorGradient extends RibbonDropDown implements View.OnClickListener {
    /**
     * This array runs in parallel with DIRECTION_TEXT: index i gives both a toggle's tag and its
     * label, so the two must keep the same length and order.
     */
    private static final String[] DIRECTIONS = {"gradient-dir-horizontal-in", "gradient-dir-horizontal-out", "gradient-dir-top", "gradient-dir-bottom"};
    private static final int[] DIRECTION_TEXT = {ResourceIds.string.ribbon_gradient_horizontal_in, ResourceIds.string.ribbon_gradient_horizontal_out,
            ResourceIds.string.ribbon_gradient_top, ResourceIds.string.ribbon_gradient_bottom};

    private RibbonColorPalette mCpBegin;
    private RibbonColorPalette mCpEnd;
    /**
     * These colours apply until the current properties or a palette pick replace them.
     */
    private int mBeginColor = 0xFFFFFFFF;
    private int mEndColor = 0xFF4472C4;

    public DdWordPageColorGradient() {
        super();
    }

    public DdWordPageColorGradient(RibbonControlStyle style) {
        super(style);
    }

    public static DdWordPageColorGradient createInstance(RibbonControlStyle style) {
        return new DdWordPageColorGradient(style);
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_gradient;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_gradient;
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        // Both palettes show the same colour set.
        int[] colors = mContext.getResources().getIntArray(ResourceIds.array.palette_color);
        box.addSubtitle(mContext.getString(ResourceIds.string.ribbon_gradient_begin_color));
        mCpBegin = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
        mCpBegin.setColorSet(colors);
        // The adapter item at the tapped position is unboxed as the colour. Only the field changes
        // here; nothing is sent until a direction is tapped.
        mCpBegin.setOnItemClickListener((parent, view, position, id) -> mBeginColor = (Integer) parent.getAdapter().getItem(position));
        mCpBegin.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mCpBegin);

        box.addSubtitle(mContext.getString(ResourceIds.string.ribbon_gradient_end_color));
        mCpEnd = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
        mCpEnd.setColorSet(colors);
        mCpEnd.setOnItemClickListener((parent, view, position, id) -> mEndColor = (Integer) parent.getAdapter().getItem(position));
        mCpEnd.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mCpEnd);

        box.addSeparator(false);
        for (int i = 0; i < DIRECTIONS.length; i++) {
            RibbonToggleButton button = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
            button.setTextResource(DIRECTION_TEXT[i]);
            button.setOnClickListener(this);
            button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            // onClick sends this tag as the "direction" value.
            button.getView().setTag(DIRECTIONS[i]);
            box.addRibbonControl(button);
        }
    }

    @Override
    public void updateDropDownState() {
        Bundle properties = mListener.getProperties(mCommand);
        // Other fill types, or no properties at all, leave the stored colours as they are, so a
        // previous pick survives.
        if (properties != null && "gradient".equals(properties.getString("type"))) {
            // A missing key falls back to the current field; with only "begin-color" present, the
            // end colour keeps its old value.
            mBeginColor = properties.getInt("begin-color", mBeginColor);
            mEndColor = properties.getInt("end-color", mEndColor);
        }
        mCpBegin.setSelectedColor(mBeginColor);
        mCpEnd.setSelectedColor(mEndColor);
    }

    /** A direction applies the gradient and closes the drop-downs. */
    @Override
    public void onClick(View view) {
        // These keys match the ones updateDropDownState reads, so reopening the panel shows the
        // colours that were last sent.
        Bundle bundle = new Bundle();
        bundle.putString("type", "gradient");
        bundle.putString("direction", (String) view.getTag());
        bundle.putInt("begin-color", mBeginColor);
        bundle.putInt("end-color", mEndColor);
        mListener.onCommand(mCommand, bundle);
        // Unlike a pop back, this closes the whole stack of drop-downs once the gradient is
        // applied.
        dismissAllDropDown();
    }

    @Override
    public void onPanelControlClick(View view) {
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
