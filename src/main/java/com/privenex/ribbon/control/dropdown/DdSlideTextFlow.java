/*
 * Offers a ribbon drop-down of six text-direction toggle buttons and reports the chosen direction
 * to the command listener. doLayoutDropDown builds the buttons into the panel box and makes this
 * object their click handler. onClick then closes the drop-down and sends mCommand with a "type"
 * string that names the picked button. updateDropDownState fetches the current properties for the
 * same command and resets which buttons are enabled and which one is selected. The type strings
 * written in onClick and read in updateDropDownState must stay identical, because both sides match
 * them by exact string.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;

import unnamed.CommandIds;

public class DdSlideTextFlow extends RibbonDropDown implements View.OnClickListener {
    
    /**
     * Each toggle is created in doLayoutDropDown and stays null until then; onClick and
     * updateDropDownState both dereference these six fields, so neither may run before layout.
     */
    private RibbonToggleButton mTbWordTextFlowHorizontal;
    private RibbonToggleButton mTbWordTextFlowVertical;
    private RibbonToggleButton mTbWordTextFlowRotateAllText90;
    private RibbonToggleButton mTbWordTextFlowRotateAllText270;
    private RibbonToggleButton mTbWordTextFlowVerticalRTL;
    private RibbonToggleButton mTbWordTextFlowVerticalLTR;
    
    public DdSlideTextFlow() {
        
    }
    
    public DdSlideTextFlow(RibbonControlStyle style) {
        super(style);
    }
    
    /**
     * Factory that only wraps the style constructor; no buttons exist until doLayoutDropDown is
     * called.
     */
    public static DdSlideTextFlow createInstance(RibbonControlStyle style) {
        DdSlideTextFlow textFlow = new DdSlideTextFlow(style);
        return textFlow;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        // Every button uses PANEL style, whatever initRibbonControlStyle returns for the
        // drop-down's own control. Each button gets its icon and text, is hooked to this listener,
        // is built inside the box's view and is then registered with the box. The same four steps
        // repeat for all six buttons, and they are added to the box in the order written here.
        mTbWordTextFlowHorizontal = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowHorizontal.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionhori);
        mTbWordTextFlowHorizontal.setTextResource(ResourceIds.string.ribbon_horizontal);
        mTbWordTextFlowHorizontal.setOnClickListener(this);
        mTbWordTextFlowHorizontal.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowHorizontal);
        
        mTbWordTextFlowVertical = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowVertical.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionvert);
        mTbWordTextFlowVertical.setTextResource(ResourceIds.string.ribbon_vertical);
        mTbWordTextFlowVertical.setOnClickListener(this);
        mTbWordTextFlowVertical.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowVertical);
        
        mTbWordTextFlowRotateAllText90 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowRotateAllText90.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirection90);
        mTbWordTextFlowRotateAllText90.setTextResource(ResourceIds.string.ribbon_word_text_flow_rotate_all_text_90);
        mTbWordTextFlowRotateAllText90.setOnClickListener(this);
        mTbWordTextFlowRotateAllText90.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowRotateAllText90);
        
        mTbWordTextFlowRotateAllText270 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowRotateAllText270.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirection270);
        mTbWordTextFlowRotateAllText270.setTextResource(ResourceIds.string.ribbon_word_text_flow_rotate_all_text_270);
        mTbWordTextFlowRotateAllText270.setOnClickListener(this);
        mTbWordTextFlowRotateAllText270.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowRotateAllText270);
        
        mTbWordTextFlowVerticalRTL = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowVerticalRTL.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionvert_rtl);
        mTbWordTextFlowVerticalRTL.setTextResource(ResourceIds.string.ribbon_word_text_flow_vertical_rtl);
        mTbWordTextFlowVerticalRTL.setOnClickListener(this);
        mTbWordTextFlowVerticalRTL.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowVerticalRTL);
        
        mTbWordTextFlowVerticalLTR = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbWordTextFlowVerticalLTR.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionvert_ltr);
        mTbWordTextFlowVerticalLTR.setTextResource(ResourceIds.string.ribbon_word_text_flow_vertical_ltr);
        mTbWordTextFlowVerticalLTR.setOnClickListener(this);
        mTbWordTextFlowVerticalLTR.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mTbWordTextFlowVerticalLTR);
    }

    /**
     * Names the text-flow command; onClick sends mCommand through mListener, and
     * updateDropDownState reads properties under mCommand.
     */
    @Override
    public String initCommand() {
        return CommandIds.SLIDE_TEXT_FLOW;
    }

    @Override
    public int initDropDownWidth() {
        return 280;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_textdirection;
    }

    /**
     * Returns BAR when the control sits on a ribbon bar and PANEL otherwise; this affects only the
     * drop-down's trigger control, not the six buttons inside it.
     */
    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_text_flow;
    }

    @Override
    public void onClick(View v) {
        // The drop-down is dismissed before the view is identified, so even a click from an
        // unrecognized view closes it.
        dismissDropDown(initDropDownTag());
        Bundle args = new Bundle();
        // Buttons are identified by view identity, not by id. Example: a click on the third
        // button's view puts type "rotate-all-text-90" in the bundle.
        if (v == mTbWordTextFlowHorizontal.getView()) {
            args.putString("type", "horizontal");
        } else if (v == mTbWordTextFlowVertical.getView()) {
            args.putString("type", "vertical");
        } else if (v == mTbWordTextFlowRotateAllText90.getView()) {
            args.putString("type", "rotate-all-text-90");
        } else if (v == mTbWordTextFlowRotateAllText270.getView()) {
            args.putString("type", "rotate-all-text-270");
        } else if (v == mTbWordTextFlowVerticalRTL.getView()) {
            args.putString("type", "vertical_rtl");
        } else if (v == mTbWordTextFlowVerticalLTR.getView()) {
            args.putString("type", "vertical_ltr");
        } else {
            // An unmatched view ends here, after the dismissal, without calling the listener.
            return;
        }
        // Exactly one type string is sent for each recognized click.
        mListener.onCommand(mCommand, args);
    }

    @Override
    public void onPanelControlClick(View v) {
        createDropDown(v);
    }

    @Override
    public void onRibbonControlClick(View v) {
        createDropDown(v);
    }

    @Override
    public void updateDropDownState() {
        // A null bundle leaves every button as it was; the rest of the method assumes all six
        // buttons already exist.
        Bundle state = mListener.getProperties(mCommand);
        if (state != null) {
            
            // All buttons are disabled first, so any direction missing from the "enabled" list
            // ends up disabled rather than keeping its state from the last update.
            mTbWordTextFlowHorizontal.getView().setEnabled(false);
            mTbWordTextFlowVertical.getView().setEnabled(false);
            mTbWordTextFlowRotateAllText90.getView().setEnabled(false);
            mTbWordTextFlowRotateAllText270.getView().setEnabled(false);
            mTbWordTextFlowVerticalRTL.getView().setEnabled(false);
            mTbWordTextFlowVerticalLTR.getView().setEnabled(false);
            
            // The bundle must hold a non-null "enabled" list, because the loop walks it directly;
            // strings that match no case are ignored. Example: ["horizontal", "vertical"] leaves
            // only the first two buttons enabled.
            ArrayList<String> enabledList = state.getStringArrayList("enabled");
            for (String value : enabledList) {
                switch (value) {
                case "horizontal":
                    mTbWordTextFlowHorizontal.getView().setEnabled(true);
                    break;
                case "vertical":
                    mTbWordTextFlowVertical.getView().setEnabled(true);
                    break;
                case "rotate-all-text-90":
                    mTbWordTextFlowRotateAllText90.getView().setEnabled(true);
                    break;
                case "rotate-all-text-270":
                    mTbWordTextFlowRotateAllText270.getView().setEnabled(true);
                    break;
                case "vertical_rtl":
                    mTbWordTextFlowVerticalRTL.getView().setEnabled(true);
                    break;
                case "vertical_ltr":
                    mTbWordTextFlowVerticalLTR.getView().setEnabled(true);
                    break;
                }
            }
            
            // Selection is cleared the same way, so at most one button shows as selected after the
            // update.
            mTbWordTextFlowHorizontal.getView().setSelected(false);
            mTbWordTextFlowVertical.getView().setSelected(false);
            mTbWordTextFlowRotateAllText90.getView().setSelected(false);
            mTbWordTextFlowRotateAllText270.getView().setSelected(false);
            mTbWordTextFlowVerticalRTL.getView().setSelected(false);
            mTbWordTextFlowVerticalLTR.getView().setSelected(false);
            // The "type" value must be non-null, because a switch on a String dereferences it; an
            // unknown value leaves nothing selected. Example: "vertical_rtl" selects only the
            // fifth button, even if that button is disabled.
            String type = state.getString("type");
            switch (type) {
            case "horizontal":
                mTbWordTextFlowHorizontal.getView().setSelected(true);
                break;
            case "vertical":
                mTbWordTextFlowVertical.getView().setSelected(true);
                break;
            case "rotate-all-text-90":
                mTbWordTextFlowRotateAllText90.getView().setSelected(true);
                break;
            case "rotate-all-text-270":
                mTbWordTextFlowRotateAllText270.getView().setSelected(true);
                break;
            case "vertical_rtl":
                mTbWordTextFlowVerticalRTL.getView().setSelected(true);
                break;
            case "vertical_ltr":
                mTbWordTextFlowVerticalLTR.getView().setSelected(true);
                break;
            }
        }
    }

}
