/*
 * Builds a ribbon drop-down of five toggle buttons that pick a text-flow direction and apply it at
 * once. updateDropDownState asks mListener for the current properties of mCommand. It uses the
 * enabled list to decide which toggles are usable and the type string to mark the current one. A
 * click dismisses the drop-down and sends the matching type string back through
 * mListener.onCommand, so the same five strings are both read and written. The toggle fields are
 * created in doLayoutDropDown and must exist before either of the other two methods runs.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;

import unnamed.CommandIds;

public class DdWordTextFlow extends RibbonDropDown implements OnClickListener {

	/**
	 * One toggle per direction, each tied to one type string: horizontal, vertical,
	 * rotate-all-text-90, rotate-all-text-270 and rotate-full-word-270.
	 */
	private RibbonToggleButton mTbWordTextFlowHorizontal;
	private RibbonToggleButton mTbWordTextFlowVertical;
	private RibbonToggleButton mTbWordTextFlowRotateAllText90;
	private RibbonToggleButton mTbWordTextFlowRotateAllText270;
	private RibbonToggleButton mTbWordTextFlowRotateFullWord270;

	public DdWordTextFlow() {
		super();
	}

	public DdWordTextFlow(RibbonControlStyle type) {
		super(type);
	}

	public static DdWordTextFlow createInstance(RibbonControlStyle type) {
		return new DdWordTextFlow(type);
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_textdirection;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_text_flow;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		if (mIsRibbonBar) {
			return RibbonControlStyle.BAR;
		} else {
			return RibbonControlStyle.PANEL;
		}
	}

	@Override
	public String initCommand() {
		return CommandIds.TEXT_FLOW;
	}

	@Override
	public int initDropDownWidth() {
		return 280;
	}

	@Override
	public void onPanelControlClick(View ctrlView) {
		createDropDown(ctrlView);
	}

	@Override
	public void onRibbonControlClick(View ctrlView) {
		createDropDown(ctrlView);
	}

	/* (non-Javadoc)
	 * @see com.privenex.polariswidget.ribbon.controls.RibbonDropDown#updateDropDownState()
	 */
	@Override
	public void updateDropDownState() {
		Bundle params = mListener.getProperties(mCommand);
		// With no properties from the listener, the toggles keep whatever enabled and selected
		// state they already had.
		if (null == params) {
			return;
		}

		// Everything is disabled first, so only directions named in the enabled list become usable
		// again; a name outside the five is ignored.
		mTbWordTextFlowHorizontal.getView().setEnabled(false);
		mTbWordTextFlowVertical.getView().setEnabled(false);
		mTbWordTextFlowRotateAllText90.getView().setEnabled(false);
		mTbWordTextFlowRotateAllText270.getView().setEnabled(false);
		mTbWordTextFlowRotateFullWord270.getView().setEnabled(false);
		ArrayList<String> list = params.getStringArrayList("enabled");
		// Example: an enabled list of horizontal and vertical turns those two back on and leaves
		// the three rotation toggles disabled.
		for (String str : list) {
			switch (str) {
			case "horizontal":
				mTbWordTextFlowHorizontal.getView().setEnabled(true);
				break;
			case "rotate-all-text-270":
				mTbWordTextFlowRotateAllText270.getView().setEnabled(true);
				break;
			case "rotate-all-text-90":
				mTbWordTextFlowRotateAllText90.getView().setEnabled(true);
				break;
			case "rotate-full-word-270":
				mTbWordTextFlowRotateFullWord270.getView().setEnabled(true);
				break;
			case "vertical":
				mTbWordTextFlowVertical.getView().setEnabled(true);
				break;
			}
		}

		// type marks the current direction by setting its toggle selected; a value outside the
		// five selects nothing.
		String type = params.getString("type");
		switch (type) {
		case "horizontal":
			mTbWordTextFlowHorizontal.getView().setSelected(true);
			break;
		case "rotate-all-text-270":
			mTbWordTextFlowRotateAllText270.getView().setSelected(true);
			break;
		case "rotate-all-text-90":
			mTbWordTextFlowRotateAllText90.getView().setSelected(true);
			break;
		case "rotate-full-word-270":
			mTbWordTextFlowRotateFullWord270.getView().setSelected(true);
			break;
		case "vertical":
			mTbWordTextFlowVertical.getView().setSelected(true);
			break;
		}
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox panelBox) {
		// Each toggle is added to the box in turn with this class as its click listener, so
		// onClick receives their views.
		mTbWordTextFlowHorizontal = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbWordTextFlowHorizontal.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionhori);
		mTbWordTextFlowHorizontal.setTextResource(ResourceIds.string.ribbon_horizontal);
		mTbWordTextFlowHorizontal.setOnClickListener(this);
		mTbWordTextFlowHorizontal.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbWordTextFlowHorizontal);

		mTbWordTextFlowVertical = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbWordTextFlowVertical.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionvert);
		mTbWordTextFlowVertical.setTextResource(ResourceIds.string.ribbon_vertical);
		mTbWordTextFlowVertical.setOnClickListener(this);
		mTbWordTextFlowVertical.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbWordTextFlowVertical);

		mTbWordTextFlowRotateAllText90 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbWordTextFlowRotateAllText90.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirection90);
		mTbWordTextFlowRotateAllText90.setTextResource(ResourceIds.string.ribbon_word_text_flow_rotate_all_text_90);
		mTbWordTextFlowRotateAllText90.setOnClickListener(this);
		mTbWordTextFlowRotateAllText90.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbWordTextFlowRotateAllText90);

		mTbWordTextFlowRotateAllText270 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbWordTextFlowRotateAllText270.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirection270);
		mTbWordTextFlowRotateAllText270.setTextResource(ResourceIds.string.ribbon_word_text_flow_rotate_all_text_270);
		mTbWordTextFlowRotateAllText270.setOnClickListener(this);
		mTbWordTextFlowRotateAllText270.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbWordTextFlowRotateAllText270);

		mTbWordTextFlowRotateFullWord270 = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		mTbWordTextFlowRotateFullWord270.setIconResource(ResourceIds.drawable.ribbon_big_ico_textdirectionword270);
		mTbWordTextFlowRotateFullWord270.setTextResource(ResourceIds.string.ribbon_word_text_flow_rotate_full_word_270);
		mTbWordTextFlowRotateFullWord270.setOnClickListener(this);
		mTbWordTextFlowRotateFullWord270.createRibbonControl(mContext, (ViewGroup) panelBox.getBoxView(), null);
		panelBox.addRibbonControl(mTbWordTextFlowRotateFullWord270);
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, so the drop-down closes even for a view that matches no toggle, in
		// which case no command is sent.
		dismissDropDown(this.initDropDownTag());

		Bundle params = new Bundle();
		// The clicked view is matched by identity against each toggle's view, and the direction is
		// sent under type, the same key updateDropDownState reads.
		if (v == mTbWordTextFlowHorizontal.getView()) {
			params.putString("type", "horizontal");
		} else if (v == mTbWordTextFlowVertical.getView()) {
			params.putString("type", "vertical");
		} else if (v == mTbWordTextFlowRotateAllText90.getView()) {
			params.putString("type", "rotate-all-text-90");
		} else if (v == mTbWordTextFlowRotateAllText270.getView()) {
			params.putString("type", "rotate-all-text-270");
		} else if (v == mTbWordTextFlowRotateFullWord270.getView()) {
			params.putString("type", "rotate-full-word-270");
		} else {
			return;
		}

		// mCommand names the command here, the same value used for the property lookup in
		// updateDropDownState.
		mListener.onCommand(mCommand, params);
	}
}
