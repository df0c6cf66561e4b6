/*
 * Ribbon drop-down with a row of five toggle buttons, each a fixed background and font color pair
 * for text themes. A click closes the drop-down, resolves the pair from color resources, sends it
 * as "theme-bg-color" and "theme-font-color", and saves both through RuntimeConfig.
 * updateDropDownState reads the saved background back and marks the matching button selected, so
 * the highlight follows the stored preference rather than the listener. doLayoutDropDown must run
 * first to create the buttons.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import unnamed.CommandIds;

public class DdTextTheme extends RibbonDropDown implements View.OnClickListener
{
    /**
     * Buttons in display order, paired as background over font: white over black, text_theme01
     * over black, text_theme02 over black, text_theme03 over white, and black over white.
     */
    private RibbonToggleButton mTbTxtTheme1;
    private RibbonToggleButton mTbTxtTheme2;
    private RibbonToggleButton mTbTxtTheme3;
    private RibbonToggleButton mTbTxtTheme4;
    private RibbonToggleButton mTbTxtTheme5;

    public DdTextTheme()
    {
        super();
    }

    public DdTextTheme(RibbonControlStyle controlStyle)
    {
        super(controlStyle);
    }

    public static DdTextTheme createInstance(RibbonControlStyle controlStyle)
    {
        return new DdTextTheme(controlStyle);
    }

    /**
     * Packs the saved colors under the same keys onClick sends; each value is 0 when nothing has
     * been saved yet.
     */
    private Bundle getTextThemePreference()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("theme-bg-color", RuntimeConfig.getInstance().getIntPreference(mContext, "key_text_theme_background_color", 0));
        bundle.putInt("theme-font-color", RuntimeConfig.getInstance().getIntPreference(mContext, "key_text_theme_font_color", 0));
        return bundle;
    }

    /**
     * Only the background color is compared, because each button's background differs. When
     * nothing matches, the first button is selected; this includes the unsaved default of 0,
     * unless one of the resource colors resolves to 0.
     */
    private void setSelectedView()
    {
        Bundle bundle = getTextThemePreference();
        int themeBgColor = bundle.getInt("theme-bg-color");

        // Colors are resolved on each call with the context's current theme, so they are compared
        // against what onClick would store now.
        if(themeBgColor == mContext.getResources().getColor(ResourceIds.color.white, mContext.getTheme()))
            mTbTxtTheme1.getView().setSelected(true);
        else if(themeBgColor == mContext.getResources().getColor(ResourceIds.color.text_theme01, mContext.getTheme()))
            mTbTxtTheme2.getView().setSelected(true);
        else if(themeBgColor == mContext.getResources().getColor(ResourceIds.color.text_theme02, mContext.getTheme()))
            mTbTxtTheme3.getView().setSelected(true);
        else if(themeBgColor == mContext.getResources().getColor(ResourceIds.color.text_theme03, mContext.getTheme()))
            mTbTxtTheme4.getView().setSelected(true);
        else if(themeBgColor == mContext.getResources().getColor(ResourceIds.color.black, mContext.getTheme()))
            mTbTxtTheme5.getView().setSelected(true);
        else
            mTbTxtTheme1.getView().setSelected(true);
    }

    /**
     * Both colors are written separately under their own keys; getTextThemePreference reads the
     * same keys back.
     */
    private void setTextThemePreference(int bgColor, int fontColor)
    {
        RuntimeConfig.getInstance().setIntPreference(mContext, "key_text_theme_background_color", bgColor);
        RuntimeConfig.getInstance().setIntPreference(mContext, "key_text_theme_font_color", fontColor);
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box)
    {
        // The five buttons are created inside the compound control's view and added to it, and
        // only the container is added to the box.
        RibbonCompoundControls compoundControls = RibbonCompoundControls.createInstance(RibbonControlStyle.NONE);
        compoundControls.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        compoundControls.setGravity();

        // Each button gets a null command listener; its clicks reach onClick here, which sends the
        // command itself.
        mTbTxtTheme1 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_MIDDLE_ICON);
        mTbTxtTheme1.setOnClickListener(this);
        mTbTxtTheme1.setIconResource(ResourceIds.drawable.p7_rb_ico_theme1);
        mTbTxtTheme1.createRibbonControl(mContext, (ViewGroup) compoundControls.getView(), null);
        compoundControls.addRibbonControlNoWeight(mTbTxtTheme1);

        mTbTxtTheme2 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_MIDDLE_ICON);
        mTbTxtTheme2.setOnClickListener(this);
        mTbTxtTheme2.setIconResource(ResourceIds.drawable.p7_rb_ico_theme2);
        mTbTxtTheme2.createRibbonControl(mContext, (ViewGroup) compoundControls.getView(), null);
        compoundControls.addRibbonControlNoWeight(mTbTxtTheme2);

        mTbTxtTheme3 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_MIDDLE_ICON);
        mTbTxtTheme3.setOnClickListener(this);
        mTbTxtTheme3.setIconResource(ResourceIds.drawable.p7_rb_ico_theme3);
        mTbTxtTheme3.createRibbonControl(mContext, (ViewGroup) compoundControls.getView(), null);
        compoundControls.addRibbonControlNoWeight(mTbTxtTheme3);

        mTbTxtTheme4 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_MIDDLE_ICON);
        mTbTxtTheme4.setOnClickListener(this);
        mTbTxtTheme4.setIconResource(ResourceIds.drawable.p7_rb_ico_theme4);
        mTbTxtTheme4.createRibbonControl(mContext, (ViewGroup) compoundControls.getView(), null);
        compoundControls.addRibbonControlNoWeight(mTbTxtTheme4);

        mTbTxtTheme5 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_MIDDLE_ICON);
        mTbTxtTheme5.setOnClickListener(this);
        mTbTxtTheme5.setIconResource(ResourceIds.drawable.p7_rb_ico_theme5);
        mTbTxtTheme5.createRibbonControl(mContext, (ViewGroup) compoundControls.getView(), null);
        compoundControls.addRibbonControlNoWeight(mTbTxtTheme5);

        box.addRibbonControl(compoundControls);
    }

    @Override
    public String initCommand()
    {
        return CommandIds.TEXT_THEME;
    }

    @Override
    public int initDropDownWidth()
    {
        return 344;
    }

    @Override
    public int initIconResource()
    {
        return ResourceIds.drawable.ribbon_big_ico_themes;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle()
    {
        if(mIsRibbonBar)
            return RibbonControlStyle.BAR;
        else
            return RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource()
    {
        return ResourceIds.string.ribbon_txt_theme;
    }

    @Override
    public void onClick(View view)
    {
        // The drop-down is dismissed before the colors are resolved and the command is sent.
        dismissDropDown(initDropDownTag());

        int bgColor, fontColor;
        Bundle bundle = new Bundle();
        if(view == mTbTxtTheme1.getView())
        {
            bgColor = mContext.getResources().getColor(ResourceIds.color.white, mContext.getTheme());
            fontColor = mContext.getResources().getColor(ResourceIds.color.black, mContext.getTheme());
        }
        else if(view == mTbTxtTheme2.getView())
        {
            bgColor = mContext.getResources().getColor(ResourceIds.color.text_theme01, mContext.getTheme());
            fontColor = mContext.getResources().getColor(ResourceIds.color.black, mContext.getTheme());
        }
        else if(view == mTbTxtTheme3.getView())
        {
            bgColor = mContext.getResources().getColor(ResourceIds.color.text_theme02, mContext.getTheme());
            fontColor = mContext.getResources().getColor(ResourceIds.color.black, mContext.getTheme());
        }
        else if(view == mTbTxtTheme4.getView())
        {
            bgColor = mContext.getResources().getColor(ResourceIds.color.text_theme03, mContext.getTheme());
            fontColor = mContext.getResources().getColor(ResourceIds.color.white, mContext.getTheme());
        }
        else
        {
            // Any view other than buttons 1 to 4, including button 5, gets the black background
            // and white font.
            bgColor = mContext.getResources().getColor(ResourceIds.color.black, mContext.getTheme());
            fontColor = mContext.getResources().getColor(ResourceIds.color.white, mContext.getTheme());
        }

        bundle.putInt("theme-bg-color", bgColor);
        bundle.putInt("theme-font-color", fontColor);
        // Only the clicked view is marked selected; the other buttons' selected flags are not
        // touched here.
        view.setSelected(true);
        mListener.onCommand(mCommand, bundle);

        // Saved after the command so that setSelectedView can restore the choice the next time the
        // drop-down state is updated.
        setTextThemePreference(bgColor, fontColor);
    }

    @Override
    public void onPanelControlClick(View view)
    {
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view)
    {
        createDropDown(view);
    }

    @Override
    public void updateDropDownState()
    {
        // Selection comes only from the stored preference; no properties are read from mListener.
        setSelectedView();
    }
}
