/*
 * Builds and runs the page-color dropdown: a color palette, a no-fill toggle, a more-colors panel,
 * a gradient panel unless the doc type is 10, and gallery and camera buttons. Palette picks, no
 * fill and more-colors apply at once: each dismisses the dropdown and sends mCommand with a type
 * of "color" or "none". The gallery and camera buttons instead send WORD_PAGE_BACKGROUND_IMAGE and
 * leave the dropdown open. The apply button sends type "image" with mImagePath, which
 * updateApplyButtonState loads and the dismiss and pop-back callbacks clear.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

import java.io.File;

import unnamed.ClickDispatcher2;
import unnamed.CommandIds;

public class DdWordPageColor extends DdRecentColorDropDown implements View.OnClickListener, AdapterView.OnItemClickListener, DropDownPopBackStackListener, DropDownDismissListener {

	private RibbonColorPalette mCpWordPageColor;
	private RibbonToggleButton mTbWordPageColorNoFill;
	private RibbonButton mBtnWordPageColorGallery;
	private RibbonButton mBtnWordPageColorTakePicture;
	
	/**
	 * Null means no background image has been loaded; apply is enabled only when this names an
	 * existing file.
	 */
	private String mImagePath = null;
	/**
	 * Writes to mImagePath instead of returning a value, and only overwrites it with a non-empty
	 * path, so a missing or empty entry keeps the earlier value.
	 */
	private void getPageBackgroundImagePath()
	{
		Bundle properties = mListener.getProperties(CommandIds.WORD_PAGE_BACKGROUND_IMAGE);
		if(properties != null)
		{
			String imagePath = properties.getString("path", "");
			if(imagePath != null && !imagePath.isEmpty())
				mImagePath = imagePath;
		}
	}
	
	public DdWordPageColor() {
		
	}
	
	public DdWordPageColor(RibbonControlStyle style) {
		super(style);
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox panelBox)
	{
		// Without properties the layout is abandoned and the control fields stay null.
		Bundle properties = this.mListener.getProperties(this.mCommand);
		if(properties == null) {
			CMLog.e(this.getClass().toString(), "[doLayoutDropDown] properties == null");
			return;
		}

		// Create Layout
		// color-palette
		int[] colorSet = mContext.getResources().getIntArray(ResourceIds.array.palette_color);
		this.mCpWordPageColor = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
		this.mCpWordPageColor.setColorSet(colorSet);
		this.mCpWordPageColor.setOnItemClickListener(this);
		this.mCpWordPageColor.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), null);
		panelBox.addRibbonControl(this.mCpWordPageColor);

		// toggle-button : No fill
		panelBox.addSeparator(false);
		RibbonToggleButton toggleButton = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
		this.mTbWordPageColorNoFill = toggleButton;
		toggleButton.setOnClickListener(this);
		toggleButton.setIconResource(ResourceIds.drawable.p7_rb_ico_colornone);
		toggleButton.setTextResource(ResourceIds.string.ribbon_no_fill);
		toggleButton.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), null);
		panelBox.addRibbonControl(toggleButton);

		// more colors
		DdMoreColors ddMoreColors = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
		ddMoreColors.setContainerDialogFragment(this.initDropDownTag());
		ddMoreColors.setCommand(this.mCommand);
		ddMoreColors.setPanelStateChangeListener(this.mPanelStateChangeListener);
		ddMoreColors.setApplyButtonClickListener(new ClickDispatcher2(9, this, ddMoreColors));
		ddMoreColors.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
		panelBox.addRibbonControl(ddMoreColors);

		// word page color gradient
		int docType = properties.getInt("doc-type", 1);
		if(docType != 10) {
			DdWordPageColorGradient ddWordPageColorGradient = DdWordPageColorGradient.createInstance(RibbonControlStyle.PANEL);
			ddWordPageColorGradient.setContainerDialogFragment(this.initDropDownTag());
			ddWordPageColorGradient.setCommand(this.mCommand);
			ddWordPageColorGradient.setPanelStateChangeListener(this.mPanelStateChangeListener);
			ddWordPageColorGradient.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), this.mListener);
			panelBox.addRibbonControl(ddWordPageColorGradient);
		}

		// button : gallery
		panelBox.addSeparator(false);
		RibbonButton button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		// Kept in a field so that onClick can match it and updateDropDownState can hide it.
		this.mBtnWordPageColorGallery = button;
		button.setOnClickListener(this);
		button.setTextResource(ResourceIds.string.ribbon_category_tab_contextual_image);
		button.setIconResource(ResourceIds.drawable.ribbon_big_ico_image);
		button.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), null);
		panelBox.addRibbonControl(button);

		// button : take picture
		button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
		this.mBtnWordPageColorTakePicture = button;
		button.setOnClickListener(this);
		button.setTextResource(ResourceIds.string.ribbon_take_picture);
		button.setIconResource(ResourceIds.drawable.ribbon_big_ico_camera);
		button.createRibbonControl(this.mContext, (ViewGroup)panelBox.getBoxView(), null);
		panelBox.addRibbonControl(button);
	}

	@Override
	public View.OnClickListener initApplyButtonClickListener() {
		return this;
	}

	@Override
	public String initCommand() {
		return CommandIds.WORD_PAGE_COLOR;
	}


	@Override
	public DropDownPopBackStackListener initDropDownPopBackStackListener() {
		return this;
	}

	@Override
	public DropDownDismissListener initDropDownDismissListener() {
		return this;
	}

	@Override
	public int initDropDownWidth() {
		return 360;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_pagecolor;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		return mIsRibbonBar == true ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_word_page_color;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();

		// Each branch compares view identity. No fill dismisses the dropdown first and then sends
		// type "none".
		if(v == this.mTbWordPageColorNoFill.getView()) {
			this.dismissDropDown(this.initDropDownTag());

			args.putString("type", "none");
			this.mListener.onCommand(this.mCommand, args);
		} else if(v == this.mBtnWordPageColorGallery.getView()) {
			args.putString("type", this.mCommand);
			args.putString("sub-type", "picture");
			this.mListener.onCommand(CommandIds.WORD_PAGE_BACKGROUND_IMAGE, args);
		} else if(v == this.mBtnWordPageColorTakePicture.getView()) {
			args.putString("type", this.mCommand);
			args.putString("sub-type", "take-picture");
			this.mListener.onCommand(CommandIds.WORD_PAGE_BACKGROUND_IMAGE, args);
		} else {
			this.dismissDropDown(this.initDropDownTag());

			args.putString("type", "image");
			args.putString("path", this.mImagePath);
			this.mListener.onCommand(this.mCommand, args);
		}
	}

	@Override
	public void onDismissRibbonDropDown() {
		// Clearing the path on dismiss makes the next opening read it again from the listener.
		mImagePath = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dismissDropDown(this.initDropDownTag());

		Bundle args = new Bundle();
		args.putString("type", "color");
		// The palette adapter's items are boxed color ints; the color is applied at once, unlike
		// in the page-border dropdown.
		args.putInt("color", (int)parent.getAdapter().getItem(position));
		this.mListener.onCommand(this.mCommand, args);
	}

	@Override
	public void onPanelControlClick(View panelControl) {
		this.createDropDown(panelControl);
	}

	@Override
	public void onPopBackStackRibbonDropDown() {
		mImagePath = null;
	}

	@Override
	public void onRibbonControlClick(View panelControl) {
		this.createDropDown(panelControl);
	}

	/**
	 * Called through invokeApplyMoreColor. It closes the whole dropdown, adds the custom color to
	 * the recent list and applies it as a "color" command.
	 */
	private void applyMoreColor(DdMoreColors ddMoreColors, View view) {
		this.dismissDropDown(this.initDropDownTag());

		int color = ddMoreColors.getSelectedColor();
		addRecentColorList(color);

		Bundle args = new Bundle();
		args.putString("type", "color");
		args.putInt("color", color);
		this.mListener.onCommand(this.mCommand, args);
	}

	@Override
	public void updateDropDownState() {
		this.mCpWordPageColor.notifyRecentColorPalette(getRecentColorList());

		// Visibility is re-evaluated from the B2BConfig flags on every state update, not only at
		// layout.
		this.mBtnWordPageColorGallery.getView().setVisibility(B2BConfig.USE_Gallery() ? View.VISIBLE : View.GONE);
		this.mBtnWordPageColorTakePicture.getView().setVisibility(B2BConfig.USE_Camera() ? View.VISIBLE : View.GONE);

		Bundle properties = this.mListener.getProperties(this.mCommand);
		// Null properties leave every control as it was, while an empty bundle clears the palette
		// and no-fill selections.
		if(properties == null) {
			return;
		} else if(properties.isEmpty()) {
			this.mCpWordPageColor.clearSelectedItem();
			this.mTbWordPageColorNoFill.getView().setSelected(false);
			return;
		}

		String type = properties.getString("type");
		// With no type, the method returns before updateApplyButtonState, so the apply button
		// keeps its previous enabled state.
		if(TextUtils.isEmpty(type)) {
			return;
		}

		// Runs before the switch, so for a "color" type with an existing image file the palette is
		// cleared and then the color is re-selected.
		updateApplyButtonState(type);

		// Types other than "none" and "color" match no case and change only what
		// updateApplyButtonState set.
		switch(type) {
			case "none":
				this.mTbWordPageColorNoFill.getView().setSelected(true);
				break;
			case "color":
				this.mCpWordPageColor.setSelectedColor(properties.getInt("color"));
				this.mTbWordPageColorNoFill.getView().setSelected(false);
				break;
		}
	}

	private void updateApplyButtonState(String type) {
		// the apply button is enabled only when the page background image file exists
		getPageBackgroundImagePath();
		// The file is checked on disk each time. For example, if the image has since been deleted,
		// the value is false, apply is disabled and the current selections stay.
		boolean bIsEnabled = mImagePath != null && !mImagePath.isEmpty() ? new File(mImagePath).exists() : false;
		// An existing image clears the color and no-fill selections so that neither is shown
		// alongside the image state.
		if (bIsEnabled) {
			mCpWordPageColor.clearSelectedItem();
			mTbWordPageColorNoFill.getView().setSelected(false);
		}
		setApplyButtonEnabled(bIsEnabled);
	}

	/**
	 * Factory that creates the dropdown with the given style.
	 */
	public static DdWordPageColor createInstance(RibbonControlStyle ribbonControlStyle) {
		return new DdWordPageColor(ribbonControlStyle);
	}

	/**
	 * Static bridge that gives outside callers access to the private applyMoreColor.
	 */
	public static void invokeApplyMoreColor(DdWordPageColor ddWordPageColor, DdMoreColors moreColors, View view) {
		ddWordPageColor.applyMoreColor(moreColors, view);
	}
}
