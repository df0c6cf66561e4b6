/*
 * Builds and runs the page-border dropdown: three preset toggles for the border type, a color
 * palette with a more-colors panel, thickness and line-style sub-dropdowns and, unless the doc
 * type is 10, a margin option dropdown. Choices are only held in fields and sub-controls; nothing
 * is sent until the apply click in onClick gathers type, line style, thickness, color and margins
 * into one Bundle for mCommand. updateDropDownState loads the listener's current properties back
 * into those same fields and controls. doLayoutDropDown must run first, because every other method
 * uses the controls it creates.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;
import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.util.CMLog;

import unnamed.ClickDispatcher2;
import unnamed.CommandIds;

public class DdWordPageBorders extends DdRecentColorDropDown implements View.OnClickListener, AdapterView.OnItemClickListener, DropDownPopBackStackListener {

	private int mSubType;	// 0. none, 1. box, 2. shadow
	private RibbonToggleButton mTbWordPageBorderNone;
	private RibbonToggleButton mTbWordPageBorderBox;
	private RibbonToggleButton mTbWordPageBorderShadow;

	/**
	 * Last line style this dropdown read from the WORD_BORDER_LINE_STYLE properties;
	 * changeBorderOption compares against it to detect a change.
	 */
	private int mLineStyle;
	private RibbonDropDown mDdWordBorderThickness;

	/**
	 * Pending border color, set by a palette click, by applyMoreColor or by updateDropDownState,
	 * and sent only when apply is clicked.
	 */
	private int mColor;
	private RibbonColorPalette mCpWordPageBorderColorPalette;
	
	/**
	 * Stays null when the doc type is 10, so every use of it is guarded by a null check.
	 */
	private RibbonDropDown mDdWordBorderOption;

	public DdWordPageBorders() {
		
	}

	public DdWordPageBorders(RibbonControlStyle style) {
		super(style);
	}
	
	/**
	 * Reached from outside only through invokeChangeBorderOption; promotes the type toggle from
	 * none to box when the line style has changed.
	 */
	private void changeBorderOption()
	{
		Bundle properties = mListener.getProperties(CommandIds.WORD_BORDER_LINE_STYLE);		// none 상태일 때 border style 이 바뀌면 box 로 전환
		int lineStyle = properties.getInt("word-border-line-style");
		// mLineStyle is updated only when the switch happens. For example, with none selected,
		// mLineStyle 1 and a new style 3, box becomes selected and mLineStyle becomes 3; with box
		// already selected, nothing changes.
		if(mTbWordPageBorderNone.getView().isSelected() && mLineStyle != lineStyle)
		{
			onCommandSubTypeControls(1);
			mLineStyle = lineStyle;
		}
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox panelBox) {
		// Without properties the layout is abandoned and all control fields stay null.
		Bundle properties = this.mListener.getProperties(this.mCommand);
		if(properties == null) {
			CMLog.e(this.getClass().toString(), "[doLayoutDropDown] properties == null");
			return;
		}

		// Create Layout
		// box-button
		RibbonCompoundControls compoundControls = RibbonCompoundControls.createInstance(RibbonControlStyle.NONE);
		// The compound control is created inside the box view, and the three toggles below are
		// created inside the compound control, so they sit together as one row.
		compoundControls.createRibbonControl(mContext, (ViewGroup)panelBox.getBoxView(), null);

		// left
		RibbonToggleButton toggleButton = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_BORDER_PRESET);
		// Each toggle's view is kept in a field so that onClick can tell the presets apart by view
		// identity.
		mTbWordPageBorderNone = toggleButton;
		toggleButton.setOnClickListener(this);
		toggleButton.setIconResource(ResourceIds.drawable.p7_rb_ico_border_none);
		toggleButton.setTextResource(ResourceIds.string.ribbon_none);
		toggleButton.createRibbonControl(mContext, (ViewGroup)compoundControls.getView(), null);
		compoundControls.addRibbonControl(toggleButton);
		
		// center
		toggleButton = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_BORDER_PRESET);
		mTbWordPageBorderBox = toggleButton;
		toggleButton.setOnClickListener(this);
		toggleButton.setIconResource(ResourceIds.drawable.p7_rb_ico_border_box);
		toggleButton.setTextResource(ResourceIds.string.ribbon_word_border_type_box);
		toggleButton.createRibbonControl(mContext, (ViewGroup)compoundControls.getView(), null);
		compoundControls.addRibbonControl(toggleButton);
		
		// right
		toggleButton = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_BORDER_PRESET);
		mTbWordPageBorderShadow = toggleButton;
		toggleButton.setOnClickListener(this);
		toggleButton.setIconResource(ResourceIds.drawable.p7_rb_ico_border_shadow);
		toggleButton.setTextResource(ResourceIds.string.ribbon_word_border_type_shadow);
		toggleButton.createRibbonControl(mContext, (ViewGroup)compoundControls.getView(), null);
		compoundControls.addRibbonControl(toggleButton);
		
		// The compound control is added to the panel only after all three toggles are inside it.
		panelBox.addRibbonControl(compoundControls);

		// color-palette
		panelBox.addSeparator(false);
		int[] colorSet = mContext.getResources().getIntArray(ResourceIds.array.palette_color);
		this.mCpWordPageBorderColorPalette = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
		this.mCpWordPageBorderColorPalette.setColorSet(colorSet);
		this.mCpWordPageBorderColorPalette.setOnItemClickListener(this);
		this.mCpWordPageBorderColorPalette.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), null);
		panelBox.addRibbonControl(this.mCpWordPageBorderColorPalette);

		panelBox.addSeparator(false);

		// more colors
		DdMoreColors ddMoreColors = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
		ddMoreColors.setContainerDialogFragment(this.initDropDownTag());
		ddMoreColors.setCommand(this.mCommand);
		ddMoreColors.setPanelStateChangeListener(this.mPanelStateChangeListener);
		ddMoreColors.setApplyButtonClickListener(new ClickDispatcher2(8, this, ddMoreColors));
		// Returning from the more-colors panel calls onPopBackStackRibbonDropDown, which refreshes
		// the recent colors and re-selects mColor.
		ddMoreColors.setDropDownPopBackStackListener(this);
		ddMoreColors.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
		panelBox.addRibbonControl(ddMoreColors);
		
		// border line thickness
		RibbonDropDown ddWordBorderThickness = DdWordBorderThickness.createInstance(RibbonControlStyle.PANEL);
		// Kept as a field so that onClick and updateDropDownState can read and write its
		// thickness.
		this.mDdWordBorderThickness = ddWordBorderThickness;
		ddWordBorderThickness.setContainerDialogFragment(this.initDropDownTag());
		((DdWordBorderThickness)this.mDdWordBorderThickness).setWordBorderType("page");
		ddWordBorderThickness.setPanelStateChangeListener(this.mPanelStateChangeListener);
		ddWordBorderThickness.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
		panelBox.addRibbonControl(ddWordBorderThickness);
		
		// border line style
		int nDocType = properties.getInt("doc-type", 1);
		if(nDocType == 10) {
			DdODTBorderLineStyle ddWordBorderLineStyle = DdODTBorderLineStyle.createInstance(RibbonControlStyle.PANEL);
			ddWordBorderLineStyle.setContainerDialogFragment(this.initDropDownTag());
			ddWordBorderLineStyle.setWordBorderType("page");
			ddWordBorderLineStyle.setPanelStateChangeListener(this.mPanelStateChangeListener);
			ddWordBorderLineStyle.setDropDownPopBackStackListener(new TypedCallbackAdapter(3, this));
			ddWordBorderLineStyle.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
			panelBox.addRibbonControl(ddWordBorderLineStyle);
		} else {
			DdWordBorderLineStyle ddWordBorderLineStyle = DdWordBorderLineStyle.createInstance(RibbonControlStyle.PANEL);
			ddWordBorderLineStyle.setContainerDialogFragment(this.initDropDownTag());
			ddWordBorderLineStyle.setWordBorderType("page");
			ddWordBorderLineStyle.setPanelStateChangeListener(this.mPanelStateChangeListener);
			ddWordBorderLineStyle.setDropDownPopBackStackListener(new TypedCallbackAdapter(3, this));
			ddWordBorderLineStyle.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
			panelBox.addRibbonControl(ddWordBorderLineStyle);
		}

		// Returning here leaves mDdWordBorderOption null for doc type 10.
		if(nDocType == 10)
			return;

	    // border option
		panelBox.addSeparator(false);
		RibbonDropDown ddWordBorderOption = DdWordBorderOption.createInstance(RibbonControlStyle.PANEL);
		this.mDdWordBorderOption = ddWordBorderOption;
		ddWordBorderOption.setContainerDialogFragment(this.initDropDownTag());
		ddWordBorderOption.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
		panelBox.addRibbonControl(ddWordBorderOption);

	}

	@Override
	public View.OnClickListener initApplyButtonClickListener() {
		return this;
	}

	@Override
	public String initCommand() {
		return CommandIds.WORD_PAGE_BORDER;
	}

	@Override
	public int initDropDownWidth() {
		return 360;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_pageoutline;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		return mIsRibbonBar == true ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_word_page_border;
	}  

	/**
	 * Clears all three toggles before selecting one, so at most one preset shows as selected. A
	 * subType outside 0 to 2 is still stored, but no toggle is selected.
	 */
	private void onCommandSubTypeControls(int subType)
	{
		mTbWordPageBorderNone.getView().setSelected(false);
		mTbWordPageBorderBox.getView().setSelected(false);
		mTbWordPageBorderShadow.getView().setSelected(false);
		
		this.mSubType = subType;
		
		switch(subType)
		{
			case 0:
				this.mTbWordPageBorderNone.getView().setSelected(true);
				break;		
			case 1:
				this.mTbWordPageBorderBox.getView().setSelected(true);
				break;
			case 2:
				this.mTbWordPageBorderShadow.getView().setSelected(true);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any view other than the three preset toggles, such as the apply button this listener is
		// returned for, takes the last branch and sends the border settings.
		if(v == this.mTbWordPageBorderNone.getView()) {
			onCommandSubTypeControls(0);
		} else if(v == this.mTbWordPageBorderBox.getView()) {
			onCommandSubTypeControls(1);
		} else if(v == this.mTbWordPageBorderShadow.getView()) {
			onCommandSubTypeControls(2);
		} else {
			Bundle args = new Bundle();
			// The sub-type comes from the last preset clicked, or from the one loaded by
			// updateDropDownState.
			args.putInt("sub-type", this.mSubType);

			// border line style
			Bundle properties = mListener.getProperties(CommandIds.WORD_BORDER_LINE_STYLE);
			// The line style is read fresh from the listener rather than from the line-style
			// dropdown, and this also refreshes mLineStyle for changeBorderOption.
			mLineStyle = properties.getInt("word-border-line-style");
			args.putInt("word-border-line-style", mLineStyle);
			
	        // border thickness
			args.putString("thickness", ((DdWordBorderThickness)mDdWordBorderThickness).getWordBorderThickness());
			
			// border color
			args.putInt("color", this.mColor);
			
			// The margins are sent only when the option dropdown exists, so for doc type 10 the
			// Bundle has no margin keys.
			if(this.mDdWordBorderOption != null)
			{
				args.putInt("margin-top", ((DdWordBorderOption)this.mDdWordBorderOption).getWordBorderOptionTopMargin());
				args.putInt("margin-left", ((DdWordBorderOption)this.mDdWordBorderOption).getWordBorderOptionLeftMargin());
				args.putInt("margin-bottom", ((DdWordBorderOption)this.mDdWordBorderOption).getWordBorderOptionBottomMargin());
				args.putInt("margin-right", ((DdWordBorderOption)this.mDdWordBorderOption).getWordBorderOptionRightMargin());
			}
			this.mListener.onCommand(this.mCommand, args);

			// The dropdown is dismissed only after the command has been sent.
			this.dismissDropDown(this.initDropDownTag());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The palette adapter's items are boxed color ints. The color is only stored and marked
		// here; it is not applied until apply.
		this.mColor = (int)parent.getAdapter().getItem(position);	
		
		this.mCpWordPageBorderColorPalette.setSelectedColor(this.mColor);
	}

	@Override
	public void onPanelControlClick(View panelControl) {
		this.createDropDown(panelControl);
	}

	@Override
	public void onPopBackStackRibbonDropDown() {
		// The recent-color list is reloaded because applyMoreColor may have added a color while
		// the other panel was open.
		this.mCpWordPageBorderColorPalette.notifyRecentColorPalette(getRecentColorList());

		// more color 선택을 하고 돌아와도 color pallete 에서 선택한 color 반환
		this.mCpWordPageBorderColorPalette.setSelectedColor(this.mColor);
	}

	@Override
	public void onRibbonControlClick(View panelControl) {
		this.createDropDown(panelControl);
	}

	/**
	 * Called through invokeApplyMoreColor. It records the custom color as pending, adds it to the
	 * recent list and pops back to this dropdown instead of applying the color.
	 */
	private void applyMoreColor(DdMoreColors ddMoreColors, View view) {
		this.mColor = ddMoreColors.getSelectedColor();
		addRecentColorList(this.mColor);

		ddMoreColors.popBackStackDropDown(this.initDropDownTag());
	}
	
	@Override
	public void updateDropDownState() {
		// The recent colors are refreshed even when properties turn out to be null below.
		this.mCpWordPageBorderColorPalette.notifyRecentColorPalette(getRecentColorList());

		Bundle properties = this.mListener.getProperties(this.mCommand);
		if( properties == null)
			return;

		// A missing sub-type key reads as 0, which selects the none toggle.
		this.mSubType = properties.getInt("sub-type");
		switch(this.mSubType) {
			case 0:
				this.mTbWordPageBorderNone.getView().setSelected(true);
				break;
			case 1:
				this.mTbWordPageBorderBox.getView().setSelected(true);
				break;
			case 2:
				this.mTbWordPageBorderShadow.getView().setSelected(true);
				break;
		}
		
		int color = properties.getInt("color");
		this.mColor = color;
		this.mCpWordPageBorderColorPalette.setSelectedColor(color);
		
		mLineStyle = properties.getInt("word-border-line-style");
		// Sends the page-border properties bundle, unchanged, as the argument of the line-style
		// command.
		this.mListener.onCommand(CommandIds.WORD_BORDER_LINE_STYLE, properties);
		
		((DdWordBorderThickness)this.mDdWordBorderThickness).setWordBorderThickness(properties.getString("thickness"));
		
		if(this.mDdWordBorderOption != null)
		{
			((DdWordBorderOption)this.mDdWordBorderOption).setWordBorderOptionTopMargin(properties.getInt("margin-top"));
			((DdWordBorderOption)this.mDdWordBorderOption).setWordBorderOptionLeftMargin(properties.getInt("margin-left"));
			((DdWordBorderOption)this.mDdWordBorderOption).setWordBorderOptionBottomMargin(properties.getInt("margin-bottom"));
			((DdWordBorderOption)this.mDdWordBorderOption).setSpWordBorderOptionRightMargin(properties.getInt("margin-right"));	
		}
	}
	
	/**
	 * Factory used when this dropdown is nested or placed by style.
	 */
	public static DdWordPageBorders createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdWordPageBorders(ribbonControlStyle);
	}
	
	/**
	 * Static bridge that gives outside callers access to the private changeBorderOption.
	 */
	public static void invokeChangeBorderOption(DdWordPageBorders ddWordPageBorderOption) {
		ddWordPageBorderOption.changeBorderOption();
	}
	
	/**
	 * Static bridge to the private applyMoreColor, taking the instance as its first argument.
	 */
	public static void invokeApplyMoreColor(DdWordPageBorders ddWordPageBorderOption, DdMoreColors moreColors, View view) {
		ddWordPageBorderOption.applyMoreColor(moreColors, view);
	}
}
