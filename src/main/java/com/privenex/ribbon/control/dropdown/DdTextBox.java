/*
 * Ribbon drop-down holding horizontal and vertical text-box buttons under the text box command.
 * doLayoutDropDown creates both buttons with mListener, so they issue their own commands, and
 * registers this object as their dismiss listener so either button can close the drop-down through
 * onDismissRibbonDropDown. updateDropDownState enables or dims the vertical button according to
 * mListener.getEnabled. It therefore relies on doLayoutDropDown having stored mVerticalTextBox
 * first.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.ribbon.control.button.BtnHorizontalTextBox;
import com.privenex.ribbon.control.button.BtnVerticalTextBox;

import unnamed.CommandIds;

public class DdTextBox extends RibbonDropDown implements DropDownDismissListener
{
    /**
     * View of the vertical text-box button, kept so updateDropDownState can enable or dim it; it
     * is null until doLayoutDropDown runs.
     */
    private View mVerticalTextBox;

    public DdTextBox()
    {
        super();
    }

    public DdTextBox(RibbonControlStyle controlStyle)
    {
        super(controlStyle);
    }

    public static DdTextBox createInstance(RibbonControlStyle controlStyle)
    {
        return new DdTextBox(controlStyle);
    }

    @Override
	public void onDismissRibbonDropDown()
	{
		// Closes the drop-down identified by this control's own tag when either button asks for a
		// dismiss.
		dismissDropDown(initDropDownTag());
	}

	@Override
    public void doLayoutDropDown(RibbonPanelBox box)
    {
        BtnHorizontalTextBox btnHorizontalTextBox = BtnHorizontalTextBox.createInstance(RibbonControlStyle.PANEL);
        btnHorizontalTextBox.setDropDownDismissListener(this);
        btnHorizontalTextBox.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), mListener);
        box.addRibbonControl(btnHorizontalTextBox);

        BtnVerticalTextBox btnVerticalTextBox = BtnVerticalTextBox.createInstance(RibbonControlStyle.PANEL);
        btnVerticalTextBox.setDropDownDismissListener(this);
        btnVerticalTextBox.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), mListener);
        // Only the vertical button's view is kept, because the horizontal button is never enabled
        // or disabled here.
        mVerticalTextBox = btnVerticalTextBox.getView();
        box.addRibbonControl(btnVerticalTextBox);
    }

    @Override
    public String initCommand()
    {
        return CommandIds.TEXT_BOX;
    }

    @Override
    public int initDropDownWidth()
    {
        return 280;
    }

    @Override
    public int initIconResource()
    {
        return ResourceIds.drawable.ribbon_big_ico_horizontaltextbox;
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
        return ResourceIds.string.ribbon_text_box;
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
        // The enabled state is queried for the vertical text-box command, not for this drop-down's
        // command. A disabled button is also drawn at alpha 0.3, and re-enabling restores full
        // opacity.
        if(mListener.getEnabled(CommandIds.VERTICAL_TEXT_BOX))
        {
            mVerticalTextBox.setEnabled(true);
            mVerticalTextBox.setAlpha(1.0f);
        }
        else
        {
            mVerticalTextBox.setEnabled(false);
            mVerticalTextBox.setAlpha(0.3f);
        }
    }
}
