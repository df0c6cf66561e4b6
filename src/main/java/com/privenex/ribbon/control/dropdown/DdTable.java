/*
 * Offers one button that opens the insert table dialog and three that insert a square table at
 * once. All four share click code 29, which routes to handleClick and then onClick. onClick tells
 * the buttons apart by comparing the clicked view with each button's view. handlePopBackStack
 * refreshes the state when a sub drop-down closes.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import app.sharing.DispatchingClickListener;
import unnamed.CommandIds;

/**
 * Table drop-down: "Insert table" opens the insert table dialog (its command), and the quick sizes
 * insert a table of that many rows and columns at once. Its buttons report clicks through
 * DispatchingClickListener (codes above 28); coming back from a sub drop-down
 * (TypedCallbackAdapter kind 1) shows the document's state again.
 */
public class DdTable extends RibbonDropDown implements View.OnClickListener {
	/**
	 * Each size n gives a quick button for an n by n table: 2x2, 3x3 and 4x4.
	 */
	private static final int[] QUICK_SIZES = {2, 3, 4};

	private RibbonButton mInsertTable;
	private final RibbonButton[] mQuickTables = new RibbonButton[QUICK_SIZES.length];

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
	public String initCommand() {
		return CommandIds.INSERT_TABLE_DIALOG;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_table_bottom_insert;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_table;
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox box) {
		mInsertTable = button(box, mContext.getString(ResourceIds.string.ribbon_table_insert_dialog));
		for (int i = 0; i < QUICK_SIZES.length; i++) {
			// The format string receives the row and column counts, both n.
			mQuickTables[i] = button(box, mContext.getString(ResourceIds.string.ribbon_table_quick_size, QUICK_SIZES[i], QUICK_SIZES[i]));
		}
	}

	private RibbonButton button(RibbonPanelBox box, String text) {
		RibbonButton button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		button.setText(text);
		// Every button gets the same code; onClick, not the code, decides the action.
		button.setOnClickListener(new DispatchingClickListener(29, this));
		button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
		box.addRibbonControl(button);
		return button;
	}

	@Override
	public void onClick(View view) {
		// The drop-down closes on every click, before any command is sent.
		dismissDropDown(initDropDownTag());
		if (view == mInsertTable.getView()) {
			// The dialog command takes no arguments, so the bundle is empty.
			mListener.onCommand(mCommand, new Bundle());
			return;
		}
		for (int i = 0; i < mQuickTables.length; i++) {
			if (view == mQuickTables[i].getView()) {
				Bundle bundle = new Bundle();
				bundle.putInt("row", QUICK_SIZES[i]);
				bundle.putInt("column", QUICK_SIZES[i]);
				// Quick sizes bypass the dialog: index 1 sends INSERT_TABLE with row 3 and column
				// 3.
				mListener.onCommand(CommandIds.INSERT_TABLE, bundle);
			}
		}
	}

	@Override
	public void onPanelControlClick(View view) {
		// Opened as a top-level drop-down.
		createDropDown(view);
	}

	@Override
	public void onRibbonControlClick(View view) {
		createDropDown(view);
	}
}
