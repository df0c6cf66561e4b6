/*
 * A ribbon button that deletes the current animation effect and then asks for an animation
 * refresh. The class is its own click listener, so one click sends two commands through mListener
 * in order: first its own command carrying the effect index, then ANIMATION_REFRESH with an empty
 * bundle.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;

import unnamed.AnimationManager;
import unnamed.CommandIds;

public class BtnAnimationDelete extends RibbonButton implements OnClickListener {
	
	public BtnAnimationDelete () {}
	
	public BtnAnimationDelete(RibbonControlStyle style) {
		super(style);
	}
	
	public static BtnAnimationDelete createInstance(RibbonControlStyle style) {
		return new BtnAnimationDelete(style);
	}

	@Override
	public String initCommand() {
		return CommandIds.ANIMATION_DELETE;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		// Uses bar style when mIsRibbonBar is set and panel style otherwise.
		if(mIsRibbonBar)
			return RibbonControlStyle.BAR;
		else
			return RibbonControlStyle.PANEL;
	}

	@Override
	public int initIconResource() {
		return ResourceIds.drawable.ribbon_big_ico_ani_delete;
	}

	@Override
	public int initTextResource() {
		return ResourceIds.string.ribbon_animation_delete;
	}

	@Override
	public OnClickListener initOnClickListener() {
		return this;
	}

	/*============================================================================
	 * Listener
	 *============================================================================	 
	 */	
	@Override
	public void onClick(View v) {
		Bundle param = new Bundle();
		// The index is read from the AnimationManager singleton's currentEffectId at click time
		// and stored under the key animation-index.
		param.putInt("animation-index", AnimationManager.getInstance().currentEffectId);
		mListener.onCommand(mCommand, param);
		Bundle animationBundle = new Bundle();
		// This is sent after the delete command, so the refresh comes after the deletion request.
		mListener.onCommand(CommandIds.ANIMATION_REFRESH, animationBundle);
	}
}
