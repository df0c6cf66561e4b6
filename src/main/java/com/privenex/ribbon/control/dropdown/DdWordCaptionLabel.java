package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import app.sheet.OptionClickListener;
import unnamed.CommandIds;

/**
 * The drop-down of the caption labels, one toggle each. A toggle reports its tap through
 * OptionClickListener (mode 2); the tapped toggle shows as selected, the drop-down closes and a
 * caption of that label is inserted.
 */
public class DdWordCaptionLabel extends RibbonDropDown {
    protected String[] mLabels;

    public DdWordCaptionLabel() {
        super();
    }

    public DdWordCaptionLabel(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    @Override
    public String initCommand() {
        return CommandIds.CAPTION;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_word_caption;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        mLabels = mContext.getResources().getStringArray(ResourceIds.array.ribbon_word_caption_labels);
        for (int i = 0; i < mLabels.length; i++) {
            RibbonControl row = labelRow(i);
            row.setText(mLabels[i]);
            row.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            box.addRibbonControl(row);
        }
    }

    /** The row of the label at position, before its text and view are set. */
    protected RibbonControl labelRow(int position) {
        RibbonToggleButton toggle = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        toggle.setOnClickListener(new OptionClickListener(this, toggle, position, 2));
        return toggle;
    }

    public static void onCaptionLabelClick(DdWordCaptionLabel dropDown, RibbonToggleButton toggleButton, int position, View view) {
        toggleButton.getView().setSelected(true);
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        args.putString("word_contents_user_label", dropDown.mLabels[position]);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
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
