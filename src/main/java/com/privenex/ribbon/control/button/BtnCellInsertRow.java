/*
 * A ribbon button that sends CELL_INSERT_ROW, with the top-insert table icon and label and no
 * click handler of its own.
 */
package com.privenex.ribbon.control.button;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnCellInsertRow extends RibbonButton {
	
	public BtnCellInsertRow () {}
	
	public BtnCellInsertRow(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellInsertRow createInstance(RibbonControlStyle style) {
		return new BtnCellInsertRow(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_INSERT_ROW;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		// Uses bar style when mIsRibbonBar is set and panel style otherwise.
		if(mIsRibbonBar)
			return RibbonControlStyle.BAR;
		else
			return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_table_top_insert;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_insert_row;
	}

}
