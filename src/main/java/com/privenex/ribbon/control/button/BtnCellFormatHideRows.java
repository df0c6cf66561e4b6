/*
 * A ribbon button that sends CELL_HIDE_ROWS, with the row-hide icon and label and no click handler
 * of its own.
 */
package com.privenex.ribbon.control.button;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnCellFormatHideRows extends RibbonButton {
	
	public BtnCellFormatHideRows () {}
	
	public BtnCellFormatHideRows(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFormatHideRows createInstance(RibbonControlStyle style) {
		return new BtnCellFormatHideRows(style);
	}
	
	@Override
	public String initCommand() {
		return CommandIds.CELL_HIDE_ROWS;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		// Always panel style, whatever mIsRibbonBar holds.
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_row_hide;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_hide_row;
	}

}
