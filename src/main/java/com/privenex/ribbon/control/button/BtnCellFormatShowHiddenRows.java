/*
 * A ribbon button that sends CELL_SHOW_HIDDEN_ROWS, with the undo-row-hide icon and label and no
 * click handler of its own.
 */
package com.privenex.ribbon.control.button;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnCellFormatShowHiddenRows extends RibbonButton {
	
	public BtnCellFormatShowHiddenRows () {}
	
	public BtnCellFormatShowHiddenRows(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFormatShowHiddenRows createInstance(RibbonControlStyle style) {
		return new BtnCellFormatShowHiddenRows(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_SHOW_HIDDEN_ROWS;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		// Always panel style, whatever mIsRibbonBar holds.
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_row_hide_undo;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_show_hidden_row;
	}

}
