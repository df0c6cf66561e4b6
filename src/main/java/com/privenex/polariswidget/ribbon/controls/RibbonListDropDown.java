package com.privenex.polariswidget.ribbon.controls;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down of plain choices: the buttons, toggles or switches it is given (each sends its own
 * command with its own values), and optionally a colour palette whose swatch sends the palette's
 * command with "color" and "on". A button or a swatch closes the drop-down.
 */
public class RibbonListDropDown extends RibbonDropDown implements DropDownDismissListener {
    private final List<RibbonControl> mItems = new ArrayList<>();
    private String mColorCommand;
    private int mColorArray;
    private int[] mColors;

    public RibbonListDropDown(RibbonControlStyle style) {
        super(style);
    }

    /** A choice, created when the drop-down first opens. */
    public final void addItem(RibbonControl item) {
        mItems.add(item);
    }

    /** A palette of the colour array whose swatches send the command. */
    public final void setColors(String command, int colorArray) {
        mColorCommand = command;
        mColorArray = colorArray;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        if (mColorCommand != null) {
            mColors = mContext.getResources().getIntArray(mColorArray);
            RibbonColorPalette palette = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
            palette.setColorSet(mColors);
            palette.setOnItemClickListener((parent, view, position, id) -> {
                Bundle args = newCommandArgs();
                args.putLong("color", mColors[position]);
                args.putBoolean("on", true);
                dismissDropDown(initDropDownTag());
                mListener.onCommand(mColorCommand, args);
            });
            palette.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            box.addRibbonControl(palette);
        }
        for (RibbonControl item : mItems) {
            item.setDropDownDismissListener(this);
            item.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), mListener);
            box.addRibbonControl(item);
        }
    }

    @Override
    public void onDismissRibbonDropDown() {
        dismissDropDown(initDropDownTag());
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
