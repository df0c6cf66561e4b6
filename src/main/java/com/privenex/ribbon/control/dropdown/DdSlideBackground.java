/*
 * Builds the slide background drop-down and turns the user's choice into a command bundle for
 * mListener under mCommand. A palette click or the more-colors apply sends a "color" bundle at
 * once. The picture and camera buttons start a separate UI command instead; updateState later
 * picks up that command's result as an image path, and the apply click sends it as an "image"
 * bundle. updateDropDownState clears that image state on each refresh and marks the current color,
 * so doLayoutDropDown must have run first to create the controls it uses.
 */
package com.privenex.ribbon.control.dropdown;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.porting.B2BConfig;

import unnamed.CommandIds;

public class DdSlideBackground extends DdRecentColorDropDown implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private RibbonColorPalette mCpSlideBackgroundColor;
	private RibbonButton mBtnSlideBackgroundPicture;
	private RibbonButton mBtnSlideBackgroundTakePicture;

	/**
	 * Image path taken from a gallery or camera result. It is null until updateState sees one, and
	 * updateDropDownState resets it. Once it is set, updateState no longer changes the apply
	 * button.
	 */
	private String mImagePath;
	/**
	 * Which UI command, gallery or camera, was last started here; while it is null,
	 * getUiCommandResult returns null.
	 */
	private String mUiCommand = null;

	public DdSlideBackground()
	{
		super();
		mImagePath = null;
		mUiCommand = null;
	}

	public DdSlideBackground( RibbonControlStyle controlStyle )
	{
		super( controlStyle );
		mImagePath = null;
		mUiCommand = null;
	}

	public static DdSlideBackground createInstance( RibbonControlStyle controlStyle )
	{
		return new DdSlideBackground( controlStyle );
	}

	@Override
	public void doLayoutDropDown( RibbonPanelBox box )
	{
		Resources res = mContext.getResources();
		int[] themeColor = res.getIntArray( ResourceIds.array.palette_color );
		mCpSlideBackgroundColor = RibbonColorPalette.createInstance( RibbonControlStyle.COLOR_PALETTE );
		mCpSlideBackgroundColor.setColorSet( themeColor );
		mCpSlideBackgroundColor.setOnItemClickListener( this );
		mCpSlideBackgroundColor.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), null );
		box.addRibbonControl( mCpSlideBackgroundColor );

		box.addSeparator( false );

		RibbonControlStyle panelCs = RibbonControlStyle.PANEL;
		final DdMoreColors ddMoreColors = DdMoreColors.createInstance( panelCs );
		ddMoreColors.setContainerDialogFragment( initDropDownTag() );
		ddMoreColors.setCommand( mCommand );
		ddMoreColors.setPanelStateChangeListener( mPanelStateChangeListener );
		// Applying a custom color closes the drop-down and records the color in the recent list
		// that updateDropDownState passes to the palette. It then sends the same "color" bundle
		// that a palette click would.
		ddMoreColors.setApplyButtonClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				dismissDropDown( initDropDownTag() );
				int selectedColor = ddMoreColors.getSelectedColor();
				addRecentColorList( selectedColor );
				Bundle bundle = new Bundle();
				bundle.putString( "type", "color" );
				bundle.putInt( "color", selectedColor );
				mListener.onCommand( mCommand, bundle );
			}
		} );
		ddMoreColors.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), mListener );
		box.addRibbonControl( ddMoreColors );

		box.addSeparator( false );

		mBtnSlideBackgroundPicture = RibbonButton.createInstance( panelCs );
		mBtnSlideBackgroundPicture.setOnClickListener( this );
		mBtnSlideBackgroundPicture.setTextResource( ResourceIds.string.ribbon_category_tab_contextual_image );
		mBtnSlideBackgroundPicture.setIconResource( ResourceIds.drawable.ribbon_big_ico_image );
		mBtnSlideBackgroundPicture.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), null );
		box.addRibbonControl( mBtnSlideBackgroundPicture );

		mBtnSlideBackgroundTakePicture = RibbonButton.createInstance( panelCs );
		mBtnSlideBackgroundTakePicture.setOnClickListener( this );
		mBtnSlideBackgroundTakePicture.setTextResource( ResourceIds.string.ribbon_take_picture );
		mBtnSlideBackgroundTakePicture.setIconResource( ResourceIds.drawable.ribbon_big_ico_camera );
		mBtnSlideBackgroundTakePicture.createRibbonControl( mContext, (ViewGroup)box.getBoxView(), null );
		box.addRibbonControl( mBtnSlideBackgroundTakePicture );
	}

	@Override
	public View.OnClickListener initApplyButtonClickListener()
	{
		// The drop-down's own apply button is routed to onClick, where any view other than the two
		// picture buttons is handled as apply.
		return this;
	}

	@Override
	public String initCommand()
	{
		return CommandIds.COMMAND_SLIDE_BKGROUND;
	}

	@Override
	public int initDropDownWidth()
	{
		return 360;
	}

	@Override
	public int initIconResource()
	{
		return ResourceIds.drawable.ribbon_big_ico_pagecolor;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle()
	{
		return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource()
	{
		return ResourceIds.string.ribbon_slide_background;
	}

	@Override
	public void onClick( View v )
	{
		Bundle bundle = new Bundle();

		// Both picture buttons send the external command with "type" set to this drop-down's
		// command, which getUiCommandResult checks before accepting the result. The drop-down
		// stays open so that apply can send the picked image.
		if( v == mBtnSlideBackgroundPicture.getView() )
		{
			mUiCommand = CommandIds.COMMAND_GALLERY;
			bundle.putString( "type", mCommand );
			mListener.onCommand( mUiCommand, bundle );
			return;
		}
		if( v == mBtnSlideBackgroundTakePicture.getView() )
		{
			mUiCommand = CommandIds.COMMAND_CAMERA;
			bundle.putString( "type", mCommand );
			mListener.onCommand( mUiCommand, bundle );
			return;
		}

		// Reached for the apply button; mImagePath is sent as it stands, including null when no
		// picture result was seen.
		bundle.putString( "type", "image" );
		bundle.putString( "path", mImagePath );
		mListener.onCommand( mCommand, bundle );
		dismissDropDown( initDropDownTag() );
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		dismissDropDown( initDropDownTag() );
		Bundle bundle = new Bundle();
		bundle.putString( "type", "color" );
		// The adapter item at position must be an Integer color; a null item would throw on
		// unboxing.
		bundle.putInt( "color", (Integer)parent.getAdapter().getItem( position ) );
		mListener.onCommand( mCommand, bundle );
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
		// Each refresh drops any earlier picture result and disables apply until updateState sees
		// a new path.
		mUiCommand = null;
		mImagePath = null;
		setApplyButtonEnabled( false );
		mCpSlideBackgroundColor.notifyRecentColorPalette( getRecentColorList() );
		// Gallery and camera buttons are hidden when B2BConfig turns those features off.
		mBtnSlideBackgroundPicture.getView().setVisibility( B2BConfig.USE_Gallery() ? View.VISIBLE : View.GONE );
		mBtnSlideBackgroundTakePicture.getView().setVisibility( B2BConfig.USE_Camera() ? View.VISIBLE : View.GONE );

		BaseBundle bundle = mListener.getProperties( mCommand );
		if( bundle == null )
			return;

		// An empty properties bundle clears the palette selection. Only the "color" type selects a
		// swatch; other types leave the palette unchanged.
		if( bundle.isEmpty() )
		{
			mCpSlideBackgroundColor.clearSelectedItem();
		}
		else
		{
			String type = bundle.getString( "type" );
			if( TextUtils.isEmpty( type ) == true )
				return;

			switch( type )
			{
				case "color":
					mCpSlideBackgroundColor.setSelectedColor( bundle.getInt( "color" ) );
					break;
			}
		}
	}

	@Override
	public void updateState()
	{
		String imagePath = getUiCommandResult();
		// For example, a gallery result whose type is this command and whose path is non-empty
		// makes isUsed true. Apply is then enabled if no path was kept yet, the palette selection
		// is cleared, and the path is stored for the apply click.
		boolean isUsed = !TextUtils.isEmpty( imagePath );

		if( mImagePath == null )
			setApplyButtonEnabled( isUsed );

		if( isUsed == true )
		{
			mCpSlideBackgroundColor.clearSelectedItem();
			mImagePath = imagePath;
		}
	}

	private String getUiCommandResult()
	{
		// Returns the path only when a UI command was started, its properties exist, their "type"
		// matches mCommand ignoring case, and a "path" is present; any failed check gives null.
		if( mUiCommand == null )
			return null;

		BaseBundle uiCommand = mListener.getProperties( mUiCommand );
		if( uiCommand == null )
			return null;

		String type = uiCommand.getString( "type" );
		if( ( type == null ) || ( type.equalsIgnoreCase( mCommand ) == false ) )
			return null;

		String path = uiCommand.getString( "path" );
		if( path == null )
			return null;

		return path;
	}
}
