/*
 * A ribbon button that opens a chooser for distributing the selected objects; its command is a UI
 * command class name rather than a CommandIds constant. A click closes any open drop-down, sends
 * the command, then hides the ribbon panel, skipping either listener call when that listener is
 * null.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;


/** Opens the document's rows-and-columns chooser for distributing the selected objects. */
public class BtnSlideFrameDistribute extends RibbonButton implements View.OnClickListener {
    public BtnSlideFrameDistribute() {}

    public BtnSlideFrameDistribute(RibbonControlStyle style) {
        super(style);
    }

    public static BtnSlideFrameDistribute createInstance(RibbonControlStyle style) {
        return new BtnSlideFrameDistribute(style);
    }

    @Override
    public String initCommand() {
        // The UI command that opens the chooser; its result runs CommandIds.FRAME_DISTRIBUTE.
        return "com.privenex.office.commands.UiSlideFrameDistributeCommand";
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_autoarrange;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_slide_frame_distribute;
    }

    @Override
    public View.OnClickListener initOnClickListener() {
        // Returning this routes clicks to onClick below.
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mDropDownDismissListener != null) mDropDownDismissListener.onDismissRibbonDropDown();
        // The bundle carries no options; the choice is made in the chooser that the command opens.
        mListener.onCommand(mCommand, new Bundle());
        if (mPanelStateChangeListener != null) mPanelStateChangeListener.hideRibbonPanel();
    }
}
