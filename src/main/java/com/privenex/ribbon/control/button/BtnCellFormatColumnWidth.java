/*
 * A ribbon button that opens a size input for column width instead of acting directly. On click it
 * closes any open dropdown and reads the current width from the command's properties. It then
 * sends CELL_SIZE_INPUT with type cell-column-width and that width, and finally hides the ribbon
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

public class BtnCellFormatColumnWidth extends RibbonButton implements OnClickListener{
	
	public BtnCellFormatColumnWidth () {}
	
	public BtnCellFormatColumnWidth(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFormatColumnWidth createInstance(RibbonControlStyle style) {
		return new BtnCellFormatColumnWidth(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_COLUMN_WIDTH;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_column_width;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_col_width;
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
		
		Bundle data = AppUtils.createStringBundle("type", "cell-column-width");
		// getInt returns 0 when width is absent, so in that case the input starts at 0.
		data.putInt("value", params.getInt("width"));;
		mListener.onCommand(CommandIds.CELL_SIZE_INPUT, data);
		
		if(mPanelStateChangeListener != null)
			mPanelStateChangeListener.hideRibbonPanel();
	}

}
