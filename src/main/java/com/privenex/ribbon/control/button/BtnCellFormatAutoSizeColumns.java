/*
 * A ribbon button that sends CELL_AUTO_SIZE_COLUMNS, with its column-auto-width icon and label and
 * no click handler of its own.
 */
package com.privenex.ribbon.control.button;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnCellFormatAutoSizeColumns extends RibbonButton {
	
	public BtnCellFormatAutoSizeColumns () {}
	
	public BtnCellFormatAutoSizeColumns(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFormatAutoSizeColumns createInstance(RibbonControlStyle style) {
		return new BtnCellFormatAutoSizeColumns(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_AUTO_SIZE_COLUMNS;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		// Always panel style; mIsRibbonBar is not checked, unlike the insert and filter buttons.
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_column_width_auto;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_cell_auto_size_col;
	}

}
