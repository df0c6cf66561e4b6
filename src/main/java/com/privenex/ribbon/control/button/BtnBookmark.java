/*
 * A ribbon button that sends the BOOKMARK command, using bar or panel style according to
 * mIsRibbonBar, with the bookmark icon and label.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.CommandIds;

public class BtnBookmark extends RibbonButton {
	public BtnBookmark() {}
	
	public BtnBookmark(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnBookmark createInstance(RibbonControlStyle style) {
		return new BtnBookmark(style);
	}

	@Override
	public String initCommand() {
		// initCommand also marks the command as a UI command through setUiCommand, so calling it
		// does more than return the id.
		setUiCommand(true);
		return CommandIds.BOOKMARK;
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
		return ResourceIds.drawable.ribbon_big_ico_bookmark;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_bookmark;
	}
	
	/**
	 * Both update overrides only pass the call on to the base class.
	 */
	@Override
	public void updateState() {
		super.updateState();
	}
	
	@Override
	public void updateSelected(Bundle params){
		
		super.updateSelected(params);

	}
	
}
