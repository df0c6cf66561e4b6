/*
 * Builds the frame distribution drop-down from a preview button and an option sub-drop-down, both
 * given mListener and the panel state listener. The option panel's apply collects its bundle and
 * sends it under this drop-down's command. The preview button can close this drop-down through
 * onDismissRibbonDropDown. Both state updates close every drop-down when the listener reports an
 * object count of zero or less.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.ribbon.control.button.BtnSlideFrameDistribute;

import unnamed.CommandIds;

public class DdSlideFrameDistribute extends RibbonDropDown implements DropDownDismissListener
{
	private RibbonButton mBtnPreview;
	private RibbonDropDown mDdOption;

	public DdSlideFrameDistribute()
	{
		super();
	}

	public DdSlideFrameDistribute( RibbonControlStyle controlStyle )
	{
		super( controlStyle );
	}

	public static DdSlideFrameDistribute createInstance( RibbonControlStyle controlStyle )
	{
		return new DdSlideFrameDistribute( controlStyle );
	}

	@Override
	public void doLayoutDropDown( RibbonPanelBox box )
	{
		RibbonControlStyle cs = RibbonControlStyle.PANEL;

		mBtnPreview = BtnSlideFrameDistribute.createInstance( cs );
		mBtnPreview.setPanelStateChangeListener( mPanelStateChangeListener );
		mBtnPreview.setDropDownDismissListener( this );
		mBtnPreview.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), mListener );
		box.addRibbonControl( mBtnPreview );

		mDdOption = DdSlideFrameDistributeOption.createInstance( cs );
		// The lambda passes this instance to the static onApplyClick, which casts mDdOption back
		// to DdSlideFrameDistributeOption. The cast holds because mDdOption is created as one just
		// above.
		mDdOption.setApplyButtonClickListener( v -> onApplyClick( this, v ) );
		mDdOption.setContainerDialogFragment( initDropDownTag() );
		mDdOption.setPanelStateChangeListener( mPanelStateChangeListener );
		mDdOption.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), mListener );
		box.addRibbonControl( mDdOption );
	}

	/** The option panel's apply: sends its bundle under this drop-down's command, then closes. */
	public static void onApplyClick( DdSlideFrameDistribute dropDown, View view )
	{
		Bundle bundle = ((DdSlideFrameDistributeOption)dropDown.mDdOption).getBundle();
		// The bundle goes out under initCommand's frame distribution command, and then the
		// container drop-down is dismissed by its tag.
		dropDown.mListener.onCommand( dropDown.initCommand(), bundle );
		dropDown.dismissDropDown( dropDown.initDropDownTag() );
	}

	@Override
	public String initCommand()
	{
		return CommandIds.COMMAND_SLIDE_FRAME_DISTRIBUTION;
	}

	@Override
	public int initDropDownWidth()
	{
		return 360;
	}

	@Override
	public int initIconResource()
	{
		return ResourceIds.drawable.ribbon_big_ico_autoarrange;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle()
	{
		return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource()
	{
		return ResourceIds.string.ribbon_slide_frame_distribute;
	}

	@Override
	public void onDismissRibbonDropDown()
	{
		dismissDropDown( initDropDownTag() );
	}

	@Override
	public void onPanelControlClick( View PanelControlView )
	{
		createDropDown( PanelControlView );
	}

	@Override
	public void onRibbonControlClick( View RibbonControlView )
	{
		createDropDown( RibbonControlView );
	}

	@Override
	public void updateDropDownState()
	{
		/** 개체 수가 0 이하이면 드롭다운을 닫는다. */
		if( mListener != null )
		{
			BaseBundle bundle = mListener.getProperties( mCommand );
			// getInt defaults to 0, so properties without "object_count" also close all
			// drop-downs; a null bundle closes nothing.
			if( ( bundle != null ) && ( bundle.getInt( "object_count", 0 ) <= 0 ) )
				dismissAllDropDown();
		}
	}

	@Override
	public void updateState()
	{
		super.updateState();

		/** 개체 수가 0 이하이고 Ribbon Bar 가 아니면 드롭다운을 닫는다. */
		if( mListener != null )
		{
			// The ribbon control view follows the listener's enabled state whenever that view
			// exists.
			boolean isEnabled = mListener.getEnabled( mCommand );
			if( mRibbonControlView != null )
				mRibbonControlView.setEnabled( isEnabled );

			// Uses the same object count check as updateDropDownState, including the 0 default for
			// a missing key.
			BaseBundle bundle = mListener.getProperties( mCommand );
			if( ( bundle != null ) && ( bundle.getInt( "object_count", 0 ) <= 0 ) && ( mIsRibbonBar == false ) )
				dismissAllDropDown();
		}
	}
}
