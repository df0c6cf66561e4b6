package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

/**
 * The drop-down of the caption labels, one toggle each. A toggle reports its tap through
 * OptionClickListener (mode 2); the tapped toggle shows as selected, the drop-down closes and its
 * command goes out with the label's index as "type", as the other list drop-downs do.
 */
public class DdWordCaptionLabel extends RibbonDropDown {

    public DdWordCaptionLabel() {
        super();
    }

    public DdWordCaptionLabel(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    public static void onCaptionLabelClick(DdWordCaptionLabel dropDown, RibbonToggleButton toggleButton, int position, View view) {
        toggleButton.getView().setSelected(true);
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        args.putInt("type", position);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
    }
}
