/*
 * Provides a ribbon drop-down for choosing where chart data labels go, with a separate set of
 * toggle buttons for each chart family. doLayoutDropDown builds every set into one panel box up
 * front and tags each button with a CHART_DATA_LABEL_TYPE constant. updateDropDownState then reads
 * the current chart's properties from mListener and shows only the set whose family matches.
 * Within that set it shows only the placements named in the "sub-type" list, and selects the one
 * whose ordinal equals "value". A button click closes the drop-down and sends the button's tag
 * back through mListener.onCommand under the "type" key. Layout has to run before any state
 * update, because the update methods dereference every button field without null checks, and the
 * enum ordinals carry the meaning of every value in both directions.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.util.ViewTags;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;

import unnamed.CommandIds;

/**
 * Acts as its own click listener for every placement button, so one onClick handles all of them
 * and tells them apart only by the view tag.
 */
public class DdChartDataLabels extends RibbonDropDown implements View.OnClickListener {
	
	/**
	 * Lists chart families by name; STOCK_RADAR_AREA matches the single button set that
	 * updateDropDownState shares among the "stock", "radar" and "area" type strings.
	 */
	public enum CHART_TYPE
	{
		COLUMN,
		BAR,
		STOCK_RADAR_AREA,
		PIE,
		DOUGHNUT,
		LINE,
		SCATTER
	}
	/**
	 * The ordinal of each constant is the number exchanged with the listener: HIDE is 0, OUTSIDE
	 * 1, INSIDE 2, CENTER 3, AXES_SIDE 4 and SHOW 10. A "value" of 3 therefore selects the Center
	 * buttons, and the Center buttons are tagged with CENTER for clicks. New constants belong at
	 * the end, because inserting one shifts every later ordinal and changes what each sent and
	 * received number means.
	 */
	public enum CHART_DATA_LABEL_TYPE
	{
		HIDE,			//	없음
		OUTSIDE,		//	바깥쪽 끝에
		INSIDE,			//	안쪽 끝에
		CENTER,			//	중심
		AXES_SIDE,		//	축쪽
		TOP,			// 	위
		BOTTOM,			//	아래
		LEFT,			//	왼쪽
		RIGHT,			//	오른쪽
		/**
		 * No button in this drop-down is tagged with BASE_FIT and no update method compares
		 * against it, but it still occupies ordinal 9.
		 */
		BASE_FIT,		// 	최적 폭
		/**
		 * Only the stock, radar and area set uses this constant; its Show button carries ordinal
		 * 10.
		 */
		SHOW,			//	표시	
	}
	
	/**
	 * Column-chart buttons; like every button field here they are assigned in doLayoutDropDown and
	 * stay null until it runs.
	 */
	RibbonToggleButton mTbColumnChartDataLabelHide;
	RibbonToggleButton mTbColumnChartDataLabelCenter;
	RibbonToggleButton mTbColumnChartDataLabelInside;
	RibbonToggleButton mTbColumnChartDataLabelAxesSide;
	RibbonToggleButton mTbColumnChartDataLabelOutside;

	/**
	 * Line-chart buttons use center and the four sides rather than inside, outside or axes side;
	 * the scatter and bubble set below offers the same six placements.
	 */
	RibbonToggleButton mTbLineChartDataLabelHide;
	RibbonToggleButton mTbLineChartDataLabelCenter;
	RibbonToggleButton mTbLineChartDataLabelLeft;
	RibbonToggleButton mTbLineChartDataLabelRight;
	RibbonToggleButton mTbLineChartDataLabelTop;
	RibbonToggleButton mTbLineChartDataLabelBottom;

	/**
	 * Bar-chart buttons mirror the column set one for one and differ only in the horizontal icons
	 * they are given.
	 */
	RibbonToggleButton mTbBarChartDataLabelHide;
	RibbonToggleButton mTbBarChartDataLabelCenter;
	RibbonToggleButton mTbBarChartDataLabelInside;
	RibbonToggleButton mTbBarChartDataLabelAxesSide;
	RibbonToggleButton mTbBarChartDataLabelOutside;

	/**
	 * Stock, radar and area charts share this two-button set, which only turns labels off or on.
	 */
	RibbonToggleButton mTbStockRadarAreaChartDataLabelHide;
	RibbonToggleButton mTbStockRadarAreaChartDataLabelShow;

	/**
	 * Pie-chart buttons: four placements, with no axes-side entry.
	 */
	RibbonToggleButton mTbPieChartDataLabelHide;
	RibbonToggleButton mTbPieChartDataLabelCenter;
	RibbonToggleButton mTbPieChartDataLabelInside;
	RibbonToggleButton mTbPieChartDataLabelOutside;

	/**
	 * Doughnut charts get a single button, so the only choice offered for them is turning labels
	 * off.
	 */
	RibbonToggleButton mTbDoughnutChartDataLabelHide;

	/**
	 * Shared by the scatter and bubble chart types, which updateDropDownState treats as one
	 * family.
	 */
	RibbonToggleButton mTbScatterBubbleChartDataLabelHide;
	RibbonToggleButton mTbScatterBubbleChartDataLabelCenter;
	RibbonToggleButton mTbScatterBubbleChartDataLabelLeft;
	RibbonToggleButton mTbScatterBubbleChartDataLabelRight;
	RibbonToggleButton mTbScatterBubbleChartDataLabelTop;
	RibbonToggleButton mTbScatterBubbleChartDataLabelBottom;

	/**
	 * Builds the control without an explicit style.
	 */
	public DdChartDataLabels() {
		super();
	}
	
	/**
	 * Passes the requested style straight to the base class.
	 */
	public DdChartDataLabels( RibbonControlStyle style) {
		super( style);
	}
	
	/**
	 * Factory form of the styled constructor, returning a new instance on each call.
	 */
	public static DdChartDataLabels createInstance (RibbonControlStyle style)
	{
		return new DdChartDataLabels( style);
	}	

	/**
	 * Chooses BAR when the inherited mIsRibbonBar flag is set and PANEL otherwise; the placement
	 * buttons inside the drop-down are created with PANEL in either case.
	 */
	@Override
	public RibbonControlStyle initRibbonControlStyle()
	{
		if( mIsRibbonBar) {
			return RibbonControlStyle.BAR;
		} else {
			return RibbonControlStyle.PANEL;
		}
	}
	
	/**
	 * The drop-down's own icon is the same vertical "above" drawable used by the column Outside
	 * button.
	 */
	@Override
	public int initIconResource()
	{
		return ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_above;
	}

	@Override
	public int initTextResource()
	{
		return ResourceIds.string.ribbon_chart_data_labels;
	}
	
	/**
	 * Identifies this control's command to the base class.
	 */
	@Override
	public String initCommand()
	{
		return CommandIds.CHART_DATA_LABELS;
	}
	
	/**
	 * Width handed to the base class for the drop-down; the 280 is a fixed value with no scaling
	 * applied here.
	 */
	@Override
	public int initDropDownWidth()
	{
		return 280;
	}
	
	/**
	 * Builds every family's buttons at once, in this order: column, bar, stock/radar/area, line,
	 * pie, doughnut, then scatter/bubble. That call order is the order in which buttons are added
	 * to the panel box, and it differs from the field declaration order. Which buttons appear is
	 * decided later by updateDropDownState.
	 */
	@Override
	public void doLayoutDropDown( RibbonPanelBox panelBox)
	{
		createColumnChartDataLabels( panelBox);
		createBarChartDataLabels( panelBox);
		createStockRadarAreaChartDataLabels( panelBox);
		createLineChartDataLabels( panelBox);
		createPieChartDataLabels( panelBox);
		createDoughnutChartDataLabels( panelBox);
		createScatterBubbleChartDataLabels( panelBox);
	}
	
	/**
	 * Refreshes visibility and selection from the listener's property bundle. The bundle is
	 * expected to hold "type" (chart family name), "sub-type" (the placement names to show) and
	 * "value" (the ordinal of the selected placement).
	 */
	@Override
	public void updateDropDownState()
	{
		// mListener and mCommand are inherited; the listener supplies the current chart's
		// properties for this control's command.
		Bundle info = mListener.getProperties( mCommand );
		// A null bundle, an empty type, or a null or empty sub-type list all return before any
		// button is touched, so the buttons keep the visibility and selection left by the previous
		// update.
		if( info == null ) {
			return;
		}
		
		String type = info.getString( "type", "" );
		if(TextUtils.isEmpty(type)){
			return;
		}
		ArrayList<String> subTypes = info.getStringArrayList( "sub-type" );
		
		if( subTypes == null || subTypes.isEmpty() ) {
			return;
		}		
		
		// A missing "value" defaults to 0, which is HIDE's ordinal, so the Hide button of the
		// matching family ends up selected.
		int value = info.getInt( "value", 0 );
		
		// All seven family updates run on every call, and each gets true only for its own type
		// names, compared ignoring case, so "Column" also matches. For example, type "bar" with
		// sub-types ["hide", "outside"] and value 1 shows only the bar Hide and Outside buttons
		// and selects Outside. An unrecognised type such as "surface" passes false to every update
		// and leaves every button hidden.
		updateColumnChartDataLabelsState( type.equalsIgnoreCase("column"), subTypes, value );
		updateBarChartDataLabelsState( type.equalsIgnoreCase("bar"), subTypes, value );
		updateStockRadarAreaChartDataLabelsState( ( type.equalsIgnoreCase("stock") 
				|| type.equalsIgnoreCase("radar") 
				|| type.equalsIgnoreCase("area")), subTypes, value );
		updatePieChartDataLabelsState( type.equalsIgnoreCase("pie"), subTypes, value );
		updateDoughnutChartDataLabelsState( type.equalsIgnoreCase("doughnut"), subTypes, value );
		updateLineChartDataLabelsState( type.equalsIgnoreCase("line"), subTypes, value );
		updateScatterBubbleChartDataLabelsState( ( type.equalsIgnoreCase("scatter") 
				|| type.equalsIgnoreCase("bubble")), subTypes, value );
	}
	
	/**
	 * Closes the drop-down first, then reports the clicked placement. The tag is cast to Integer,
	 * so every view wired to this listener must carry an Integer tag. A null tag fails when
	 * unboxed into putInt, and any other type throws ClassCastException. The outgoing "type" key
	 * holds a placement ordinal, while the incoming "type" in updateDropDownState holds a chart
	 * family name.
	 */
	@Override
	public void onClick( View v )
	{
		dismissDropDown( mContainerDialogTag );
		Bundle bundle = new Bundle();
		bundle.putInt( "type", (Integer) v.getTag() );
		mListener.onCommand( mCommand, bundle );
	}
	
	/**
	 * Ribbon-bar clicks and panel clicks both go to pushDropDown, so the two presentations open
	 * the same drop-down.
	 */
	@Override
	public void onRibbonControlClick( View v )
	{
		pushDropDown( v );
	}
	
	@Override
	public void onPanelControlClick(View v) {
		pushDropDown( v );
	}
	
	
	/**
	 * Each button is built in the same steps. It is created with PANEL style, given its icon and
	 * text, and registered with this class as click listener. Its view is then created inside the
	 * panel box's view, tagged with its placement constant, and the button is added to the panel
	 * box. The view is fetched only after createRibbonControl, and onClick reads the tag, so a
	 * button added without a tag would fail the cast there.
	 */
	private void createColumnChartDataLabels( RibbonPanelBox panelBox)
	{		
		mTbColumnChartDataLabelHide = RibbonToggleButton.createInstance( RibbonControlStyle.PANEL);
		mTbColumnChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_none);
		mTbColumnChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbColumnChartDataLabelHide.setOnClickListener( this);
		mTbColumnChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbColumnChartDataLabelHide.getView();
		// HIDE is ordinal 0; this tag pairs with the value == HIDE.ordinal() check in
		// updateColumnChartDataLabelsState.
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);		
		panelBox.addRibbonControl( mTbColumnChartDataLabelHide);	
		
		mTbColumnChartDataLabelCenter = RibbonToggleButton.createInstance( RibbonControlStyle.PANEL);
		mTbColumnChartDataLabelCenter.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_center);
		mTbColumnChartDataLabelCenter.setTextResource( ResourceIds.string.ribbon_chart_data_labels_center);				
		mTbColumnChartDataLabelCenter.setOnClickListener( this);
		mTbColumnChartDataLabelCenter.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbColumnChartDataLabelCenter.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.CENTER, view);		
		panelBox.addRibbonControl( mTbColumnChartDataLabelCenter);				
		
		mTbColumnChartDataLabelInside = RibbonToggleButton.createInstance( RibbonControlStyle.PANEL);
		// The icon names do not follow the placement names: Inside uses the vertical top icon and
		// Axes Side the vertical bottom icon. Only the tag decides what a click sends.
		mTbColumnChartDataLabelInside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_top);
		mTbColumnChartDataLabelInside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_inside);				
		mTbColumnChartDataLabelInside.setOnClickListener( this);
		mTbColumnChartDataLabelInside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbColumnChartDataLabelInside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.INSIDE, view);				
		panelBox.addRibbonControl( mTbColumnChartDataLabelInside);
		
		mTbColumnChartDataLabelAxesSide = RibbonToggleButton.createInstance( RibbonControlStyle.PANEL);
		mTbColumnChartDataLabelAxesSide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_bottom);
		mTbColumnChartDataLabelAxesSide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_axes_side);				
		mTbColumnChartDataLabelAxesSide.setOnClickListener( this);
		mTbColumnChartDataLabelAxesSide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbColumnChartDataLabelAxesSide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.AXES_SIDE, view);				
		panelBox.addRibbonControl( mTbColumnChartDataLabelAxesSide);
		
		mTbColumnChartDataLabelOutside = RibbonToggleButton.createInstance( RibbonControlStyle.PANEL);
		mTbColumnChartDataLabelOutside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_above);
		mTbColumnChartDataLabelOutside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_outside);				
		mTbColumnChartDataLabelOutside.setOnClickListener( this);
		mTbColumnChartDataLabelOutside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbColumnChartDataLabelOutside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.OUTSIDE, view);				
		panelBox.addRibbonControl( mTbColumnChartDataLabelOutside);		
	}
	
	/**
	 * Same construction as the column set, but with horizontal icons; the local style keeps all
	 * five buttons on PANEL.
	 */
	private void createBarChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbBarChartDataLabelHide = RibbonToggleButton.createInstance( style);		
		mTbBarChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_hori_none);
		mTbBarChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbBarChartDataLabelHide.setOnClickListener( this);
		mTbBarChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbBarChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);				
		panelBox.addRibbonControl( mTbBarChartDataLabelHide);
		
		mTbBarChartDataLabelCenter = RibbonToggleButton.createInstance( style);		
		mTbBarChartDataLabelCenter.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_hori_center);
		mTbBarChartDataLabelCenter.setTextResource( ResourceIds.string.ribbon_chart_data_labels_center);				
		mTbBarChartDataLabelCenter.setOnClickListener( this);
		mTbBarChartDataLabelCenter.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbBarChartDataLabelCenter.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.CENTER, view);				
		panelBox.addRibbonControl( mTbBarChartDataLabelCenter);				
		
		mTbBarChartDataLabelInside = RibbonToggleButton.createInstance( style);		
		mTbBarChartDataLabelInside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_hori_top);
		mTbBarChartDataLabelInside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_inside);				
		mTbBarChartDataLabelInside.setOnClickListener( this);
		mTbBarChartDataLabelInside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbBarChartDataLabelInside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.INSIDE, view);				
		panelBox.addRibbonControl( mTbBarChartDataLabelInside);
		
		mTbBarChartDataLabelAxesSide = RibbonToggleButton.createInstance( style);		
		mTbBarChartDataLabelAxesSide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_hori_bottom);
		mTbBarChartDataLabelAxesSide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_axes_side);				
		mTbBarChartDataLabelAxesSide.setOnClickListener( this);
		mTbBarChartDataLabelAxesSide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbBarChartDataLabelAxesSide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.AXES_SIDE, view);				
		panelBox.addRibbonControl( mTbBarChartDataLabelAxesSide);
		
		mTbBarChartDataLabelOutside = RibbonToggleButton.createInstance( style);		
		mTbBarChartDataLabelOutside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_hori_above);
		mTbBarChartDataLabelOutside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_outside);				
		mTbBarChartDataLabelOutside.setOnClickListener( this);
		mTbBarChartDataLabelOutside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbBarChartDataLabelOutside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.OUTSIDE, view);				
		panelBox.addRibbonControl( mTbBarChartDataLabelOutside);
	}
	
	/**
	 * Builds the two-button set for stock, radar and area charts, reusing the column set's
	 * vertical none and center icons.
	 */
	private void createStockRadarAreaChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbStockRadarAreaChartDataLabelHide = RibbonToggleButton.createInstance( style);		
		mTbStockRadarAreaChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_none);
		mTbStockRadarAreaChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbStockRadarAreaChartDataLabelHide.setOnClickListener( this);
		mTbStockRadarAreaChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbStockRadarAreaChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);
		panelBox.addRibbonControl( mTbStockRadarAreaChartDataLabelHide);
		
		mTbStockRadarAreaChartDataLabelShow = RibbonToggleButton.createInstance( style);		
		mTbStockRadarAreaChartDataLabelShow.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_vert_center);
		mTbStockRadarAreaChartDataLabelShow.setTextResource( ResourceIds.string.ribbon_chart_data_labels_show);				
		mTbStockRadarAreaChartDataLabelShow.setOnClickListener( this);
		mTbStockRadarAreaChartDataLabelShow.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbStockRadarAreaChartDataLabelShow.getView();
		// SHOW is ordinal 10, and only this button carries it.
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.SHOW, view);
		panelBox.addRibbonControl( mTbStockRadarAreaChartDataLabelShow);
		
	}
	
	/**
	 * Builds the six line-chart buttons; their order here sets their order in the panel: hide,
	 * center, left, right, top, bottom.
	 */
	private void createLineChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbLineChartDataLabelHide = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_none);
		mTbLineChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbLineChartDataLabelHide.setOnClickListener( this);
		mTbLineChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbLineChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelHide);
		
		mTbLineChartDataLabelCenter = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelCenter.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_center);
		mTbLineChartDataLabelCenter.setTextResource( ResourceIds.string.ribbon_chart_data_labels_center);				
		mTbLineChartDataLabelCenter.setOnClickListener( this);
		mTbLineChartDataLabelCenter.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbLineChartDataLabelCenter.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.CENTER, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelCenter);
		
		mTbLineChartDataLabelLeft = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelLeft.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_left);
		mTbLineChartDataLabelLeft.setTextResource( ResourceIds.string.ribbon_chart_data_labels_left);				
		mTbLineChartDataLabelLeft.setOnClickListener( this);
		mTbLineChartDataLabelLeft.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbLineChartDataLabelLeft.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.LEFT, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelLeft);
		
		mTbLineChartDataLabelRight = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelRight.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_right);
		mTbLineChartDataLabelRight.setTextResource( ResourceIds.string.ribbon_chart_data_labels_right);				
		mTbLineChartDataLabelRight.setOnClickListener( this);
		mTbLineChartDataLabelRight.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbLineChartDataLabelRight.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.RIGHT, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelRight);
		
		mTbLineChartDataLabelTop = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelTop.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_top);
		mTbLineChartDataLabelTop.setTextResource( ResourceIds.string.ribbon_chart_data_labels_top);				
		mTbLineChartDataLabelTop.setOnClickListener( this);
		mTbLineChartDataLabelTop.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbLineChartDataLabelTop.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.TOP, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelTop);
		
		mTbLineChartDataLabelBottom = RibbonToggleButton.createInstance( style);		
		mTbLineChartDataLabelBottom.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_line_bottom);
		mTbLineChartDataLabelBottom.setTextResource( ResourceIds.string.ribbon_chart_data_labels_bottom);				
		mTbLineChartDataLabelBottom.setOnClickListener( this);
		mTbLineChartDataLabelBottom.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbLineChartDataLabelBottom.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.BOTTOM, view);				
		panelBox.addRibbonControl( mTbLineChartDataLabelBottom);
	}
	
	/**
	 * Builds the pie set with the circle icons; Inside and Outside use the inner and outer circle
	 * drawables.
	 */
	private void createPieChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbPieChartDataLabelHide = RibbonToggleButton.createInstance( style);
		mTbPieChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_circle_none);
		mTbPieChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbPieChartDataLabelHide.setOnClickListener( this);
		mTbPieChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbPieChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);	
		panelBox.addRibbonControl( mTbPieChartDataLabelHide);
		
		mTbPieChartDataLabelCenter = RibbonToggleButton.createInstance( style);		
		mTbPieChartDataLabelCenter.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_circle_center);
		mTbPieChartDataLabelCenter.setTextResource( ResourceIds.string.ribbon_chart_data_labels_center);				
		mTbPieChartDataLabelCenter.setOnClickListener( this);
		mTbPieChartDataLabelCenter.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbPieChartDataLabelCenter.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.CENTER, view);	
		panelBox.addRibbonControl( mTbPieChartDataLabelCenter);	
		
		mTbPieChartDataLabelInside = RibbonToggleButton.createInstance( style);		
		mTbPieChartDataLabelInside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_circle_inner);
		mTbPieChartDataLabelInside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_inside);				
		mTbPieChartDataLabelInside.setOnClickListener( this);
		mTbPieChartDataLabelInside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbPieChartDataLabelInside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.INSIDE, view);	
		panelBox.addRibbonControl( mTbPieChartDataLabelInside);	
		
		mTbPieChartDataLabelOutside = RibbonToggleButton.createInstance( style);		
		mTbPieChartDataLabelOutside.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_circle_outer);
		mTbPieChartDataLabelOutside.setTextResource( ResourceIds.string.ribbon_chart_data_labels_outside);				
		mTbPieChartDataLabelOutside.setOnClickListener( this);
		mTbPieChartDataLabelOutside.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbPieChartDataLabelOutside.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.OUTSIDE, view);
		panelBox.addRibbonControl( mTbPieChartDataLabelOutside);	
	}
	
	/**
	 * Builds the lone doughnut button, which shares the circle none icon with the pie Hide button.
	 */
	private void createDoughnutChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbDoughnutChartDataLabelHide = RibbonToggleButton.createInstance( style);
		mTbDoughnutChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_circle_none);
		mTbDoughnutChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbDoughnutChartDataLabelHide.setOnClickListener( this);
		mTbDoughnutChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbDoughnutChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);	
		panelBox.addRibbonControl( mTbDoughnutChartDataLabelHide);
	}
	
	/**
	 * Builds the six scatter/bubble buttons with the dot icons, in the same placement order as the
	 * line set.
	 */
	private void createScatterBubbleChartDataLabels( RibbonPanelBox panelBox)
	{		
		RibbonControlStyle style = RibbonControlStyle.PANEL;
		mTbScatterBubbleChartDataLabelHide = RibbonToggleButton.createInstance( style);
		mTbScatterBubbleChartDataLabelHide.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_none);
		mTbScatterBubbleChartDataLabelHide.setTextResource( ResourceIds.string.ribbon_chart_data_labels_none);				
		mTbScatterBubbleChartDataLabelHide.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelHide.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		View view = mTbScatterBubbleChartDataLabelHide.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.HIDE, view);	
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelHide);			
		
		mTbScatterBubbleChartDataLabelCenter = RibbonToggleButton.createInstance( style);		
		mTbScatterBubbleChartDataLabelCenter.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_center);
		mTbScatterBubbleChartDataLabelCenter.setTextResource( ResourceIds.string.ribbon_chart_data_labels_center);				
		mTbScatterBubbleChartDataLabelCenter.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelCenter.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbScatterBubbleChartDataLabelCenter.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.CENTER, view);	
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelCenter);	
		
		mTbScatterBubbleChartDataLabelLeft = RibbonToggleButton.createInstance( style);		
		mTbScatterBubbleChartDataLabelLeft.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_left);
		mTbScatterBubbleChartDataLabelLeft.setTextResource( ResourceIds.string.ribbon_chart_data_labels_left);				
		mTbScatterBubbleChartDataLabelLeft.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelLeft.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbScatterBubbleChartDataLabelLeft.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.LEFT, view);
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelLeft);	
		
		mTbScatterBubbleChartDataLabelRight = RibbonToggleButton.createInstance( style);		
		mTbScatterBubbleChartDataLabelRight.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_right);
		mTbScatterBubbleChartDataLabelRight.setTextResource( ResourceIds.string.ribbon_chart_data_labels_right);				
		mTbScatterBubbleChartDataLabelRight.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelRight.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbScatterBubbleChartDataLabelRight.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.RIGHT, view);
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelRight);		
		
		mTbScatterBubbleChartDataLabelTop = RibbonToggleButton.createInstance( style);		
		mTbScatterBubbleChartDataLabelTop.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_top);
		mTbScatterBubbleChartDataLabelTop.setTextResource( ResourceIds.string.ribbon_chart_data_labels_top);				
		mTbScatterBubbleChartDataLabelTop.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelTop.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbScatterBubbleChartDataLabelTop.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.TOP, view);
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelTop);
		
		mTbScatterBubbleChartDataLabelBottom = RibbonToggleButton.createInstance( style);		
		mTbScatterBubbleChartDataLabelBottom.setIconResource( ResourceIds.drawable.ribbon_big_ico_chart_idx_dot_bottom);
		mTbScatterBubbleChartDataLabelBottom.setTextResource( ResourceIds.string.ribbon_chart_data_labels_bottom);				
		mTbScatterBubbleChartDataLabelBottom.setOnClickListener( this);
		mTbScatterBubbleChartDataLabelBottom.createRibbonControl( mContext, (ViewGroup) panelBox.getBoxView(), null);
		view = mTbScatterBubbleChartDataLabelBottom.getView();
		ViewTags.tagWithOrdinal(CHART_DATA_LABEL_TYPE.BOTTOM, view);
		panelBox.addRibbonControl( mTbScatterBubbleChartDataLabelBottom);
	}
	
	/**
	 * Each family's update follows one pattern. It hides all of its buttons and stops if the chart
	 * type belongs to another family. Otherwise it shows only the buttons whose names appear in
	 * subTypes, then sets selection by comparing value with each button's placement ordinal.
	 * Hiding first is what clears buttons left over from a previous chart type.
	 */
	private void updateColumnChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbColumnChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbColumnChartDataLabelCenter.getView().setVisibility( View.GONE );
		mTbColumnChartDataLabelInside.getView().setVisibility( View.GONE );
		mTbColumnChartDataLabelAxesSide.getView().setVisibility( View.GONE );
		mTbColumnChartDataLabelOutside.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		// Sub-type names go through a case-sensitive string switch, unlike the chart type. Names
		// with no case here, such as "top" for a column chart, are ignored, and duplicates only
		// repeat the same call. Entries must be non-null, because a switch on a null string throws
		// NullPointerException.
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbColumnChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			
			case "center":
				mTbColumnChartDataLabelCenter.getView().setVisibility( View.VISIBLE );
				break;
				
			case "inside":
				mTbColumnChartDataLabelInside.getView().setVisibility( View.VISIBLE );
				break;
				
			case "outside":
				mTbColumnChartDataLabelOutside.getView().setVisibility( View.VISIBLE );
				break;
				
			// The incoming name is hyphenated, "axes-side", not the enum spelling.
			case "axes-side":
				mTbColumnChartDataLabelAxesSide.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		// Selection is set on all five buttons whether or not they are visible. A value naming an
		// unlisted placement therefore selects a hidden button and leaves no visible one selected.
		// With value 3 only Center is selected; a value of 9 (BASE_FIT) selects none of them.
		mTbColumnChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbColumnChartDataLabelCenter.getView().setSelected( value == CHART_DATA_LABEL_TYPE.CENTER.ordinal() );
		mTbColumnChartDataLabelInside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.INSIDE.ordinal() );
		mTbColumnChartDataLabelAxesSide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.AXES_SIDE.ordinal() );
		mTbColumnChartDataLabelOutside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.OUTSIDE.ordinal() );
	}
	
	/**
	 * Same steps as the column update, applied to the bar buttons and the same five names.
	 */
	private void updateBarChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbBarChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbBarChartDataLabelCenter.getView().setVisibility( View.GONE );
		mTbBarChartDataLabelInside.getView().setVisibility( View.GONE );
		mTbBarChartDataLabelAxesSide.getView().setVisibility( View.GONE );
		mTbBarChartDataLabelOutside.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbBarChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			
			case "center":
				mTbBarChartDataLabelCenter.getView().setVisibility( View.VISIBLE );
				break;
				
			case "inside":
				mTbBarChartDataLabelInside.getView().setVisibility( View.VISIBLE );
				break;
				
			case "outside":
				mTbBarChartDataLabelOutside.getView().setVisibility( View.VISIBLE );
				break;
				
			case "axes-side":
				mTbBarChartDataLabelAxesSide.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		mTbBarChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbBarChartDataLabelCenter.getView().setSelected( value == CHART_DATA_LABEL_TYPE.CENTER.ordinal() );
		mTbBarChartDataLabelInside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.INSIDE.ordinal() );
		mTbBarChartDataLabelAxesSide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.AXES_SIDE.ordinal() );
		mTbBarChartDataLabelOutside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.OUTSIDE.ordinal() );
	}
	
	/**
	 * Recognises only "hide" and "show"; value 0 selects Hide and value 10 selects Show, and any
	 * other value leaves both unselected.
	 */
	private void updateStockRadarAreaChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbStockRadarAreaChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbStockRadarAreaChartDataLabelShow.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbStockRadarAreaChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
				
			case "show":
				mTbStockRadarAreaChartDataLabelShow.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		mTbStockRadarAreaChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbStockRadarAreaChartDataLabelShow.getView().setSelected( value == CHART_DATA_LABEL_TYPE.SHOW.ordinal() );
	}
	
	/**
	 * Recognises "hide", "center" and the four side names; "inside", "outside" and "axes-side"
	 * have no case here and are ignored.
	 */
	private void updateLineChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbLineChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbLineChartDataLabelCenter.getView().setVisibility( View.GONE );
		mTbLineChartDataLabelLeft.getView().setVisibility( View.GONE );
		mTbLineChartDataLabelRight.getView().setVisibility( View.GONE );
		mTbLineChartDataLabelTop.getView().setVisibility( View.GONE );
		mTbLineChartDataLabelBottom.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbLineChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			
			case "center":
				mTbLineChartDataLabelCenter.getView().setVisibility( View.VISIBLE );
				break;
				
			case "left":
				mTbLineChartDataLabelLeft.getView().setVisibility( View.VISIBLE );
				break;
				
			case "right":
				mTbLineChartDataLabelRight.getView().setVisibility( View.VISIBLE );
				break;
				
			case "top":
				mTbLineChartDataLabelTop.getView().setVisibility( View.VISIBLE );
				break;
				
			case "bottom":
				mTbLineChartDataLabelBottom.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		mTbLineChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbLineChartDataLabelCenter.getView().setSelected( value == CHART_DATA_LABEL_TYPE.CENTER.ordinal() );
		mTbLineChartDataLabelLeft.getView().setSelected( value == CHART_DATA_LABEL_TYPE.LEFT.ordinal() );
		mTbLineChartDataLabelRight.getView().setSelected( value == CHART_DATA_LABEL_TYPE.RIGHT.ordinal() );
		mTbLineChartDataLabelTop.getView().setSelected( value == CHART_DATA_LABEL_TYPE.TOP.ordinal() );
		mTbLineChartDataLabelBottom.getView().setSelected( value == CHART_DATA_LABEL_TYPE.BOTTOM.ordinal() );
	}
	
	/**
	 * Recognises "hide", "center", "inside" and "outside"; with value 1 only the Outside button is
	 * selected.
	 */
	private void updatePieChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbPieChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbPieChartDataLabelCenter.getView().setVisibility( View.GONE );
		mTbPieChartDataLabelInside.getView().setVisibility( View.GONE );
		mTbPieChartDataLabelOutside.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbPieChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			
			case "center":
				mTbPieChartDataLabelCenter.getView().setVisibility( View.VISIBLE );
				break;
				
			case "inside":
				mTbPieChartDataLabelInside.getView().setVisibility( View.VISIBLE );
				break;
				
			case "outside":
				mTbPieChartDataLabelOutside.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		mTbPieChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbPieChartDataLabelCenter.getView().setSelected( value == CHART_DATA_LABEL_TYPE.CENTER.ordinal() );
		mTbPieChartDataLabelInside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.INSIDE.ordinal() );
		mTbPieChartDataLabelOutside.getView().setSelected( value == CHART_DATA_LABEL_TYPE.OUTSIDE.ordinal() );
	}
	
	/**
	 * The button becomes visible whenever the type is doughnut, before subTypes is read, so unlike
	 * the other families it shows even when "hide" is not listed.
	 */
	private void updateDoughnutChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbDoughnutChartDataLabelHide.getView().setVisibility( isTypeMatch ? View.VISIBLE : View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbDoughnutChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		mTbDoughnutChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
	}
	
	/**
	 * Shared by the scatter and bubble types; recognises the same six names as the line update.
	 */
	private void updateScatterBubbleChartDataLabelsState( boolean isTypeMatch, ArrayList<String> subTypes, int value )
	{
		mTbScatterBubbleChartDataLabelHide.getView().setVisibility( View.GONE );
		mTbScatterBubbleChartDataLabelCenter.getView().setVisibility( View.GONE );
		mTbScatterBubbleChartDataLabelLeft.getView().setVisibility( View.GONE );
		mTbScatterBubbleChartDataLabelRight.getView().setVisibility( View.GONE );
		mTbScatterBubbleChartDataLabelTop.getView().setVisibility( View.GONE );
		mTbScatterBubbleChartDataLabelBottom.getView().setVisibility( View.GONE );
		if( !isTypeMatch ) {
			return;
		}
		
		for( String type : subTypes ) {
			switch(type) {
			case "hide":
				mTbScatterBubbleChartDataLabelHide.getView().setVisibility( View.VISIBLE );
				break;
			
			case "center":
				mTbScatterBubbleChartDataLabelCenter.getView().setVisibility( View.VISIBLE );
				break;
				
			case "left":
				mTbScatterBubbleChartDataLabelLeft.getView().setVisibility( View.VISIBLE );
				break;
				
			case "right":
				mTbScatterBubbleChartDataLabelRight.getView().setVisibility( View.VISIBLE );
				break;
				
			case "top":
				mTbScatterBubbleChartDataLabelTop.getView().setVisibility( View.VISIBLE );
				break;
				
			case "bottom":
				mTbScatterBubbleChartDataLabelBottom.getView().setVisibility( View.VISIBLE );
				break;
			}
		}
		
		// With value 7 (LEFT) only the Left button is selected; with value 0 only Hide is
		// selected.
		mTbScatterBubbleChartDataLabelHide.getView().setSelected( value == CHART_DATA_LABEL_TYPE.HIDE.ordinal() );
		mTbScatterBubbleChartDataLabelCenter.getView().setSelected( value == CHART_DATA_LABEL_TYPE.CENTER.ordinal() );
		mTbScatterBubbleChartDataLabelLeft.getView().setSelected( value == CHART_DATA_LABEL_TYPE.LEFT.ordinal() );
		mTbScatterBubbleChartDataLabelRight.getView().setSelected( value == CHART_DATA_LABEL_TYPE.RIGHT.ordinal() );
		mTbScatterBubbleChartDataLabelTop.getView().setSelected( value == CHART_DATA_LABEL_TYPE.TOP.ordinal() );
		mTbScatterBubbleChartDataLabelBottom.getView().setSelected( value == CHART_DATA_LABEL_TYPE.BOTTOM.ordinal() );
	}
}
