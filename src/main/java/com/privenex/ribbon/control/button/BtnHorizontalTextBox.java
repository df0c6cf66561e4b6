/*
 * A ribbon button that inserts a text box with horizontal text; it supplies the text box command,
 * icon and label and is its own click listener. A click runs three steps in order: it closes any
 * open drop-down, sends the command with "type" set to "horizontal", then hides the ribbon panel.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

/** Inserts a text box with horizontal text. */
public class BtnHorizontalTextBox extends RibbonButton implements View.OnClickListener {
    public BtnHorizontalTextBox() {}

    public BtnHorizontalTextBox(RibbonControlStyle style) {
        super(style);
    }

    public static BtnHorizontalTextBox createInstance(RibbonControlStyle style) {
        return new BtnHorizontalTextBox(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.TEXT_BOX;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_horizontaltextbox;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_horizontal_text_box;
    }

    @Override
    public View.OnClickListener initOnClickListener() {
        // The button is its own listener, so a click lands in onClick below.
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mDropDownDismissListener != null) mDropDownDismissListener.onDismissRibbonDropDown();
        // A new bundle each click, so nothing from an earlier command is carried along.
        Bundle bundle = new Bundle();
        bundle.putString("type", "horizontal");
        mListener.onCommand(mCommand, bundle);
        // The drop-down and panel listeners may be null, and each call is then skipped.
        if (mPanelStateChangeListener != null) mPanelStateChangeListener.hideRibbonPanel();
    }
}
