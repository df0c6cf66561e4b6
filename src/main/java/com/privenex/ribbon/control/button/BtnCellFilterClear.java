/*
 * A ribbon button for the CELL_FILTER_CLEAR command whose enabled state is read again from the
 * command's properties each time updateState runs.
 */
package com.privenex.ribbon.control.button;

import android.os.BaseBundle;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnCellFilterClear extends RibbonButton {
	
	public BtnCellFilterClear () {}
	
	public BtnCellFilterClear(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnCellFilterClear createInstance(RibbonControlStyle style) {
		return new BtnCellFilterClear(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.CELL_FILTER_CLEAR;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		if(mIsRibbonBar)
			return RibbonControlStyle.BAR;
		else
			return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_filter_delete;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_clear;
	}

	@Override
	public void updateState() {
		// The on flag from getProperties decides whether the button is enabled. Bundle's
		// getBoolean returns false when the key is absent, so a missing flag disables the button.
		// Nothing changes while the control view does not exist yet.
		BaseBundle params = mListener.getProperties(mCommand);
		if(mRibbonControlView != null)
			mRibbonControlView.setEnabled(params.getBoolean("on"));
	}
	
}
