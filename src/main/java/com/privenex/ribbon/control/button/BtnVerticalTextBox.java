/*
 * A ribbon button that inserts a text box with vertical text; it names its own command, icon and
 * label and handles its own click. The click closes any open drop-down, sends the command with
 * "type" set to "vertical", and then hides the ribbon panel. The dismiss and hide calls are
 * skipped when their listener is null.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

/** Inserts a text box with vertical text. */
public class BtnVerticalTextBox extends RibbonButton implements View.OnClickListener {
    public BtnVerticalTextBox() {}

    public BtnVerticalTextBox(RibbonControlStyle style) {
        super(style);
    }

    public static BtnVerticalTextBox createInstance(RibbonControlStyle style) {
        return new BtnVerticalTextBox(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.VERTICAL_TEXT_BOX;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_verticaltextbox;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_vertical_text_box;
    }

    @Override
    public View.OnClickListener initOnClickListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mDropDownDismissListener != null) mDropDownDismissListener.onDismissRibbonDropDown();
        Bundle bundle = new Bundle();
        // This is the same "type" key that BtnHorizontalTextBox fills with "horizontal", but here
        // it goes with a separate command.
        bundle.putString("type", "vertical");
        mListener.onCommand(mCommand, bundle);
        if (mPanelStateChangeListener != null) mPanelStateChangeListener.hideRibbonPanel();
    }
}
