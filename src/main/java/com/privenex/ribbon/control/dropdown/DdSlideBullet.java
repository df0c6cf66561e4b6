/*
 * Builds the bullet-style drop-down as two rows of four toggle buttons, all using this class as
 * click listener. A click sends mCommand to mListener with a "type" string naming the bullet, then
 * closes the drop-down. The QAT control instead sends "none" or "small-circle" depending on its
 * selected state, without opening anything. updateDropDownState reads the current "type" back from
 * the listener's properties and selects the button that sends that same string, so the strings in
 * onClick and in the switch must stay identical.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import unnamed.CommandIds;

public class DdSlideBullet extends RibbonDropDown implements View.OnClickListener
{
	/**
	 * First-row buttons, which send "none", "small-circle", "diamond" and "square".
	 */
	private RibbonToggleButton mTbSlideBulletNone;
	private RibbonToggleButton mTbSlideBulletSmallCircle;
	private RibbonToggleButton mTbSlideBulletDiamond;
	private RibbonToggleButton mTbSlideBulletSquare;
	/**
	 * Second-row buttons, which send "big-circle", "windings118", "right-arrow" and "check-mark".
	 */
	private RibbonToggleButton mTbSlideBulletBigCircle;
	private RibbonToggleButton mTbSlideBulletWindings118;
	private RibbonToggleButton mTbSlideBulletRightArrow;
	private RibbonToggleButton mTbSlideBulletCheckMark;

	public DdSlideBullet()
	{
		super();
	}

	public DdSlideBullet( RibbonControlStyle controlStyle )
	{
		super( controlStyle );
	}

	public static DdSlideBullet createInstance( RibbonControlStyle controlStyle )
	{
		return new DdSlideBullet( controlStyle );
	}

	@Override
	public void doLayoutDropDown( RibbonPanelBox box )
	{
		RibbonControlStyle rcsNone = RibbonControlStyle.NONE;
		// The first row is a compound control with style NONE, filled with small-icon toggle
		// buttons. It is added to the box only after all four buttons are in it.
		RibbonCompoundControls rcc = RibbonCompoundControls.createInstance( rcsNone );
		rcc.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), null );

		RibbonControlStyle cs = RibbonControlStyle.PANEL_SMALL_ICON;

		// Every button is set up in the same order: icon, this as click listener, view creation,
		// then insertion into its row. Without the listener, clicks on the button would never
		// reach onClick.
		mTbSlideBulletNone = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletNone.setIconResource( ResourceIds.drawable.ribbon_big_ico_none );
		mTbSlideBulletNone.setOnClickListener( this );
		mTbSlideBulletNone.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc.addRibbonControl( mTbSlideBulletNone );

		mTbSlideBulletSmallCircle = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletSmallCircle.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_01 );
		mTbSlideBulletSmallCircle.setOnClickListener( this );
		mTbSlideBulletSmallCircle.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc.addRibbonControl( mTbSlideBulletSmallCircle );

		mTbSlideBulletDiamond = RibbonToggleButton.createInstance( cs );
		// The diamond button uses the bullet_03 icon and the square uses bullet_02, so icon
		// numbers do not follow row order.
		mTbSlideBulletDiamond.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_03 );
		mTbSlideBulletDiamond.setOnClickListener( this );
		mTbSlideBulletDiamond.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc.addRibbonControl( mTbSlideBulletDiamond );

		mTbSlideBulletSquare = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletSquare.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_02 );
		mTbSlideBulletSquare.setOnClickListener( this );
		mTbSlideBulletSquare.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc.addRibbonControl( mTbSlideBulletSquare );

		box.addRibbonControl( rcc );

		// The second row is built like the first and is added to the box after its four buttons.
		RibbonCompoundControls rcc2 = RibbonCompoundControls.createInstance( rcsNone );
		rcc2.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), null );

		/** 두 번째 줄의 버튼도 첫 번째 줄의 뷰를 부모로 하여 생성한다. */
		mTbSlideBulletBigCircle = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletBigCircle.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_08 );
		mTbSlideBulletBigCircle.setOnClickListener( this );
		mTbSlideBulletBigCircle.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc2.addRibbonControl( mTbSlideBulletBigCircle );

		mTbSlideBulletWindings118 = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletWindings118.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_07 );
		mTbSlideBulletWindings118.setOnClickListener( this );
		mTbSlideBulletWindings118.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc2.addRibbonControl( mTbSlideBulletWindings118 );

		mTbSlideBulletRightArrow = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletRightArrow.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_05 );
		mTbSlideBulletRightArrow.setOnClickListener( this );
		mTbSlideBulletRightArrow.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc2.addRibbonControl( mTbSlideBulletRightArrow );

		mTbSlideBulletCheckMark = RibbonToggleButton.createInstance( cs );
		mTbSlideBulletCheckMark.setIconResource( ResourceIds.drawable.ribbon_big_ico_bullet_04 );
		mTbSlideBulletCheckMark.setOnClickListener( this );
		mTbSlideBulletCheckMark.createRibbonControl( mContext, (ViewGroup)rcc.getView(), null );
		rcc2.addRibbonControl( mTbSlideBulletCheckMark );

		box.addRibbonControl( rcc2 );
	}

	@Override
	public String initCommand()
	{
		return CommandIds.COMMAND_SLIDE_BULLET;
	}

	@Override
	public int initDropDownWidth()
	{
		return 248;
	}

	@Override
	public int initIconResource()
	{
		return ResourceIds.drawable.ribbon_big_ico_bullet;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle()
	{
		return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource()
	{
		return ResourceIds.string.ribbon_bullet;
	}

	@Override
	public void onClick( View v )
	{
		Bundle bundle = new Bundle();
		// "none" is sent and the drop-down closed right here; the other seven buttons share the
		// send-and-close steps after the chain.
		if( v == mTbSlideBulletNone.getView() )
		{
			bundle.putString( "type", "none" );
			mListener.onCommand( mCommand, bundle );
			dismissDropDown( initDropDownTag() );
			return;
		}

		if( v == mTbSlideBulletSmallCircle.getView() )
		{
			bundle.putString( "type", "small-circle" );
		}
		else if( v == mTbSlideBulletDiamond.getView() )
		{
			bundle.putString( "type", "diamond" );
		}
		else if( v == mTbSlideBulletSquare.getView() )
		{
			bundle.putString( "type", "square" );
		}
		else if( v == mTbSlideBulletBigCircle.getView() )
		{
			bundle.putString( "type", "big-circle" );
		}
		else if( v == mTbSlideBulletWindings118.getView() )
		{
			bundle.putString( "type", "windings118" );
		}
		else if( v == mTbSlideBulletRightArrow.getView() )
		{
			bundle.putString( "type", "right-arrow" );
		}
		else if( v == mTbSlideBulletCheckMark.getView() )
		{
			bundle.putString( "type", "check-mark" );
		}
		else
		{
			// A view that is none of the eight buttons sends nothing and leaves the drop-down
			// open.
			return;
		}

		mListener.onCommand( mCommand, bundle );
		dismissDropDown( initDropDownTag() );
	}

	@Override
	public void onPanelControlClick( View PanelControlView )
	{
		createDropDown( PanelControlView );
	}

	@Override
	public void onQATControlClick( View QATControlView )
	{
		Bundle bundle = new Bundle();
		// A selected QAT control sends "none"; an unselected one sends "small-circle".
		if( QATControlView.isSelected() )
			bundle.putString( "type", "none" );
		else
			bundle.putString( "type", "small-circle" );
		mListener.onCommand( mCommand, bundle );
	}

	@Override
	public void onRibbonControlClick( View RibbonControlView )
	{
		createDropDown( RibbonControlView );
	}

	@Override
	public void updateDropDownState()
	{
		// A null properties bundle leaves every button as it is.
		BaseBundle bundle = mListener.getProperties( mCommand );
		if( bundle == null )
			return;

		// The "" default keeps a missing "type" from reaching the switch as null, which would
		// throw. Both "" and any unknown type match no case, so no button is selected.
		switch( bundle.getString( "type", "" ) )
		{
			case "none":
				mTbSlideBulletNone.getView().setSelected( true );
				break;

			case "small-circle":
				mTbSlideBulletSmallCircle.getView().setSelected( true );
				break;

			case "diamond":
				mTbSlideBulletDiamond.getView().setSelected( true );
				break;

			case "square":
				mTbSlideBulletSquare.getView().setSelected( true );
				break;

			case "big-circle":
				mTbSlideBulletBigCircle.getView().setSelected( true );
				break;

			case "windings118":
				mTbSlideBulletWindings118.getView().setSelected( true );
				break;

			case "right-arrow":
				mTbSlideBulletRightArrow.getView().setSelected( true );
				break;

			case "check-mark":
				mTbSlideBulletCheckMark.getView().setSelected( true );
				break;
		}
	}
}
