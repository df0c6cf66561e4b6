package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

/**
 * The drop-down that lists the system's further font faces (the names MoreFontFaceCommand
 * fetches). Its rows report taps through OptionClickListener (mode 1); a tap closes the drop-down
 * and sends its command with the row's face as "font-face", the key FontFaceCommand applies.
 */
public class DdMoreFontFace extends RibbonDropDown {

    public DdMoreFontFace() {
        super();
    }

    public DdMoreFontFace(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    public static void onFontFaceClick(DdMoreFontFace dropDown, String[] fontNames, int position, View view) {
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        args.putString("font-face", fontNames[position]);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
    }
}
