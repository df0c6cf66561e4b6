/*
 * A ribbon button that opens a size input for row height instead of acting directly. On click it
 * closes any open dropdown and reads the current height from the command's properties. It then
 * sends CELL_SIZE_INPUT with type cell-row-height and that height, and finally hides the ribbon
 * panel.
 */
package com.privenex.ribbon.control.button;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.AppUtils;
import unnamed.CommandIds;

public class BtnCellFormatRowHeight extends RibbonButton implements OnClickListener{
	
	public BtnCellFormatRowHeight () {}
	
	public BtnCellFormatRowHeight(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFormatRowHeight createInstance(RibbonControlStyle style) {
		return new BtnCellFormatRowHeight(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_ROW_HEIGHT;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_row_height;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_row_height;
	}

	@Override
	public OnClickListener initOnClickListener() {
		return this;
	}

	@Override
	public void onClick(View v) {		
		if(mDropDownDismissListener != null)
			mDropDownDismissListener.onDismissRibbonDropDown();
		
		BaseBundle params = mListener.getProperties(mCommand);
		// With no properties the click stops here, after the dropdown is already closed and
		// without hiding the panel.
		if(params == null)
			return;
		
		Bundle data = AppUtils.createStringBundle("type", "cell-row-height");
		// getInt returns 0 when height is absent, so in that case the input starts at 0.
		data.putInt("value", params.getInt("height"));
		mListener.onCommand(CommandIds.CELL_SIZE_INPUT, data);
		
		if(mPanelStateChangeListener != null)
			mPanelStateChangeListener.hideRibbonPanel();
	}

}
