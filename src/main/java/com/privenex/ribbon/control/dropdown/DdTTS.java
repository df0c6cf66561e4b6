/*
 * Offers a ribbon drop-down with two text-to-speech buttons, read all and read from here, and
 * forwards the choice to the command listener. doLayoutDropDown builds the buttons with this
 * object as their click handler. onClick closes the drop-down and sends mCommand with a "type"
 * string of "read-all" or "read-from-here". No state update is overridden here, so this class
 * never disables or selects the buttons.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import unnamed.CommandIds;

public class DdTTS extends RibbonDropDown implements View.OnClickListener {
    
    private RibbonButton mBtnTTSReadAll;
    private RibbonButton mBtnTTSReadFromHere;
    
    public DdTTS() {
        
    }
    
    public DdTTS(RibbonControlStyle style) {
        super(style);
    }
    
    public static DdTTS createInstance(RibbonControlStyle style) {
        DdTTS ddTTS = new DdTTS(style);
        return ddTTS;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        // Both are plain buttons with text and no icon; each is built inside the box's view and
        // then added to the box, in this order.
        mBtnTTSReadAll = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        mBtnTTSReadAll.setTextResource(ResourceIds.string.ribbon_tts_read_all);
        mBtnTTSReadAll.setOnClickListener(this);
        mBtnTTSReadAll.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mBtnTTSReadAll);
        
        mBtnTTSReadFromHere = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        mBtnTTSReadFromHere.setTextResource(ResourceIds.string.ribbon_tts_read_from_here);
        mBtnTTSReadFromHere.setOnClickListener(this);
        mBtnTTSReadFromHere.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mBtnTTSReadFromHere);
    }

    @Override
    public String initCommand() {
        return CommandIds.TTS;
    }

    @Override
    public int initDropDownWidth() {
        return 280;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_reading;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_tts;
    }

    @Override
    public void onClick(View v) {
        // Closes the drop-down even when the view is not one of the two buttons.
        dismissDropDown(initDropDownTag());
        Bundle args = new Bundle();
        // Buttons are matched by view identity; an unknown view returns without sending a command.
        if (v == mBtnTTSReadAll.getView()) {
            args.putString("type", "read-all");
        } else if (v == mBtnTTSReadFromHere.getView()) {
            args.putString("type", "read-from-here");
        } else {
            return;
        }
        mListener.onCommand(mCommand, args);
    }

    @Override
    public void onPanelControlClick(View v) {
        // Both the panel and the ribbon-bar entry points open the same drop-down.
        createDropDown(v);
    }

    @Override
    public void onRibbonControlClick(View v) {
        createDropDown(v);
    }

}
