/*
 * A pen ribbon control that shows a pen icon beside a tinted color swatch and the pen width as a
 * number. createRibbonControl inflates a layout chosen by style, binds the icon, swatch and width
 * views, and then writes the initial width and color through the two setters. Those setters store
 * mPenColor and mPenWidth only while their view is bound. onUiModeChanged and onLocaleChanged
 * re-apply backgrounds, tints and labels from the stored state, so a change of theme keeps the
 * current pen color.
 */
package com.privenex.ribbon.control.dropdown;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import com.privenex.branovex.ResourceIds;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;


import java.util.Locale;

public class RibbonPenDropDown extends DdRecentColorDropDown
{
	/**
	 * -1 means not yet resolved. It is filled once from initPenColorIconResource, and the value -1
	 * that that method returns by default hides the swatch.
	 */
	private int mPenColorIconResourceId = -1;

	private AppCompatTextView mPenWidthTextView = null;
	private AppCompatImageView mPenColorImageView = null;

	private int mPenColor = Color.parseColor("#000000");
	private int mPenWidth = 0;

	public RibbonPenDropDown()
	{
		super();
	}

	public RibbonPenDropDown(RibbonControlStyle ribbonControlStyle)
	{
		// Stores the style directly instead of passing it to a superclass constructor.
		mRibbonControlStyle = ribbonControlStyle;
	}

	public static RibbonPenDropDown createInstance(RibbonControlStyle ribbonControlStyle)
	{
		return new RibbonPenDropDown(ribbonControlStyle);
	}

	/**
	 * This method and initPenWidth are hooks that createRibbonControl reads for the first color
	 * and width. By default they return the stored fields, which start at black and 0.
	 */
	public int initPenColor()
	{
		return mPenColor;
	}

	public int initPenColorIconResource()
	{
		return -1;
	}

	public int initPenWidth()
	{
		return mPenWidth;
	}

	/**
	 * True selects the forward pen layout and false the reverse one. It is read only for the BAR
	 * and QAT styles.
	 */
	public boolean initLayoutLayerOrdinaryForward()
	{
		return true;
	}

	@Override
	public View createRibbonControl(Context context, ViewGroup ribbonLayer, CommandListener commandListener)
	{
		// The base control is created first, and for BAR, QAT and PANEL the view it produced is
		// replaced below with a pen layout. For any other style the view is left as the superclass
		// made it.
		super.createRibbonControl(context, ribbonLayer, commandListener);

		// Icons are tinted only in the BAR and QAT styles; the flag is passed on to every
		// setIconSelector call below.
		boolean isTintSupport = false;
		switch(mRibbonControlStyle)
		{
			case BAR:
			case QAT:
			{
				if(initLayoutLayerOrdinaryForward())
					mRibbonControlView = LayoutInflater.from(mContext).inflate(ResourceIds.layout.ribbon_drop_down_pen, ribbonLayer, false);
				else
					mRibbonControlView = LayoutInflater.from(mContext).inflate(ResourceIds.layout.ribbon_drop_down_pen_reverse, ribbonLayer, false);

				mRibbonControlView.setOnClickListener(view -> onRibbonControlClick(view));

				// The icon is resolved only on the first creation, so creating the control again
				// keeps the icon found the first time.
				if(mPenColorIconResourceId == -1)
					mPenColorIconResourceId = initPenColorIconResource();

				mImageView = (AppCompatImageView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_drop_down_pen_icon);
				mPenColorImageView = (AppCompatImageView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_drop_down_pen_color);
				mPenWidthTextView = (AppCompatTextView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_drop_down_pen_size);

				// Runs only after the width view is bound, because the setter ignores the value
				// while the view is null.
				setPenWidthFromTextView(initPenWidth());

				// The BAR and QAT layouts have no text label, so the control's text becomes the
				// content description instead.
				if(mTextResourceId != -1)
					mRibbonControlView.setContentDescription(context.getString(mTextResourceId));

				isTintSupport = true;
				break;
			}

			case PANEL:
			{
				AppCompatTextView dropDownTextView;

				mRibbonControlView = LayoutInflater.from(mContext).inflate(ResourceIds.layout.ribbon_panel_drop_down_pen, ribbonLayer, false);
				mRibbonControlView.setOnClickListener(view -> onPanelControlClick(view));

				if(mPenColorIconResourceId == -1)
					mPenColorIconResourceId = initPenColorIconResource();

				mImageView = (AppCompatImageView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_panel_drop_down_pen_icon);
				mPenColorImageView = (AppCompatImageView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_panel_drop_down_pen_color);
				mPenWidthTextView = (AppCompatTextView)mRibbonControlView.findViewById(ResourceIds.id.ribbon_panel_drop_down_pen_size);

				setPenWidthFromTextView(initPenWidth());

				dropDownTextView = (AppCompatTextView)mRibbonControlView.findViewById(ResourceIds.id.ribbonPanelDropDownText);

				if(mTextResourceId != -1)
					dropDownTextView.setText(mTextResourceId);

				View doneView = mRibbonControlView.findViewById(ResourceIds.id.ribbon_panel_drop_down_done);
				// This class's override always makes the done control visible.
				onDoneControlVisibilitySetting(doneView);
				break;
			}
		}

		if(mImageView != null)
		{
			if(mIconResourceId != -1)
				setIconSelector(mImageView, mIconResourceId, isTintSupport);
			else
				mImageView.setVisibility(View.GONE);
		}

		if(mPenColorImageView != null)
		{
			if(mPenColorIconResourceId != -1)
				setIconSelector(mPenColorImageView, mPenColorIconResourceId, isTintSupport);
			else
				mPenColorImageView.setVisibility(View.GONE);
			// Applied after setIconSelector because it tints whatever drawable the swatch holds at
			// this point.
			setPenColorFromImageView(initPenColor());
		}

		return mRibbonControlView;
	}

	@Override
	public void onDoneControlVisibilitySetting(View doneView)
	{
		doneView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUiModeChanged()
	{
		ColorStateList textColor;

		boolean isTintSupport = false;

		// Stays -1 for styles other than BAR, QAT and PANEL, so their background is left as it is.
		int backgroundResId = -1;
		switch(mRibbonControlStyle)
		{
			case BAR:
			case QAT:
			{
				backgroundResId = ResourceIds.drawable.ribbon_control_background_selector;
				isTintSupport = true;
				break;
			}

			case PANEL:
			{
				AppCompatTextView dropDownTextView;

				backgroundResId = ResourceIds.drawable.ribbon_control_panel_background_selector;

				dropDownTextView = (AppCompatTextView)mRibbonControlView.findViewById(ResourceIds.id.ribbonPanelDropDownText);
				if(mTextResourceId != -1)
				{
					// The panel label color is refreshed only when the control has a text
					// resource.
					textColor = mContext.getResources().getColorStateList(PolarisResources.color.ribbon_control_panel_text_color_selector, null);
					dropDownTextView.setTextColor(textColor);
				}
				break;
			}
		}

		if(backgroundResId != -1)
			mRibbonControlView.setBackground(DrawableUtils.getDrawable(backgroundResId, mContext));

		if(mImageView != null)
		{
			if(mIconResourceId != -1)
				setIconSelector(mImageView, mIconResourceId, isTintSupport);
		}

		if(mPenWidthTextView != null)
		{
			textColor = mContext.getResources().getColorStateList(ResourceIds.color.ribbon_control_text_color_selector, null);
			mPenWidthTextView.setTextColor(textColor);
		}

		if(mPenColorImageView != null)
		{
			if(mPenColorIconResourceId != -1)
				setIconSelector(mPenColorImageView, mPenColorIconResourceId, isTintSupport);
			// The stored color is applied again so that the swatch keeps the pen color after its
			// icon is refreshed.
			setPenColorFromImageView(mPenColor);
		}

		if(mDropDownView != null)
			mDropDownView.onConfigurationChanged(mContext.getResources().getConfiguration());
	}

	@Override
	public void onLocaleChanged()
	{
		// Only the QAT and PANEL styles are refreshed here; the BAR style has no case and keeps
		// its content description.
		switch(mRibbonControlStyle)
		{
			case QAT:
			{
				if(mRibbonControlView != null && mContext != null)
				{
					if(mTextResourceId != -1)
						mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
				}
				break;
			}

			case PANEL:
			{
				if(mRibbonControlView != null)
				{
					AppCompatTextView dropDownTextView = (AppCompatTextView)mRibbonControlView.findViewById(ResourceIds.id.ribbonPanelDropDownText);
					if(dropDownTextView != null)
					{
						if(mTextResourceId != -1)
							dropDownTextView.setText(mTextResourceId);
					}
				}
				break;
			}
		}
	}

	/**
	 * mPenWidth changes only while the width view is bound. The number is formatted with the
	 * default locale, so a width of 3 shows as the digit 3 in that locale's numerals.
	 */
	public final void setPenWidthFromTextView(int penWidth)
	{
		if(mPenWidthTextView != null)
		{
			mPenWidth = penWidth;
			mPenWidthTextView.setText(String.format(Locale.getDefault(), "%d", penWidth));
		}
	}

	public final void setPenColorFromImageView(int color)
	{
		if(mPenColorImageView != null)
		{
			mPenColor = color;

			// A ColorStateList uses the first row whose states match. The empty row therefore has
			// to come last, because it matches every state and acts as the fallback.
			int[][] states = new int[][]
			{
				new int[]{android.R.attr.state_pressed},
				new int[]{-android.R.attr.state_enabled},
				new int[]{}
			};

			// pressed and disabled states show the pen color translucent
			int[] colors = new int[]
			{
				ColorUtils.setAlphaComponent(color, 0x4d),
				ColorUtils.setAlphaComponent(color, 0x4d),
				color
			};

			ColorStateList colorStateList = new ColorStateList(states, colors);

			Drawable icon = mPenColorImageView.getDrawable();
			icon.setTintList(colorStateList);
			mPenColorImageView.setImageDrawable(icon);
		}
	}

	/** Stores the pen width chosen for the pen setting of the key. */
	public final void setPenWidthPreference(String key, int width)
	{
		// The stored key is the given key plus "-width"; for example, a key of "pen" stores the
		// width under "pen-width".
		RuntimeConfig.getInstance().setIntPreference(mContext, key + "-width", width);
	}

	/**
	 * Both views must already be bound by createRibbonControl; this method and showPenSettingView
	 * do not check for null.
	 */
	public void hidePenSettingView()
	{
		mPenWidthTextView.setVisibility(View.GONE);
		mPenColorImageView.setVisibility(View.GONE);
	}

	public void showPenSettingView()
	{
		mPenWidthTextView.setVisibility(View.VISIBLE);
		mPenColorImageView.setVisibility(View.VISIBLE);
	}
}
