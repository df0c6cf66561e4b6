package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

/**
 * Table drop-down. A click on it sends its command; coming back from one of its sub drop-downs
 * shows the document's state again. The static entry points are the ones
 * DispatchingClickListener and TypedCallbackAdapter (kind 1) call.
 */
public class DdTable extends RibbonDropDown implements View.OnClickListener {

	public DdTable(RibbonControlStyle style) {
		super(style);
	}

	public static DdTable createInstance(RibbonControlStyle style) {
		return new DdTable(style);
	}

	public static void handleClick(DdTable dropDown, View view) {
		dropDown.onClick(view);
	}

	public static void handlePopBackStack(DdTable dropDown) {
		dropDown.updateDropDownState();
	}

	@Override
	public void onClick(View view) {
		if (mListener != null)
			mListener.onCommand(mCommand, new Bundle());
	}
}
