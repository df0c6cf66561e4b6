/*
 * Applies an artistic effect preset to the selected shape and reports which preset is active.
 * getArtisticGroupSet maps a preset number to a four-entry row. fire copies entries 2 and 3 of
 * that row into the engine's effect info as transparency and parameter value, and sets the preset
 * and a zero minimum. It then pushes the result through the shared shape-property object with
 * ISetShapeProperty.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageArtisticEffectsCommand extends DataFetcher {

	/**
	 * Unlisted types fall back to the same all-zero row as type 0, so an unknown preset sends zero
	 * transparency and zero parameter value. Types 14 and 16 share one row.
	 */
	private static int[] getArtisticGroupSet(int type)
	{
		switch(type)
		{
		case 0:
			return new int[]	{	0,		0,		0,		0		};
		case 3:
			return new int[]	{	0,		100,	0,		22		};
		case 7:
			return new int[]	{	0,		10,		0,		2		};
		case 8:
			return new int[]	{	0,		10,		0,		5		};
		case 9:
			return new int[]	{	0,		100,	0,		10		};
		case 10:
			return new int[]	{	0,		10,		0,		4		};
		case 12:
			return new int[]	{	0,		100,	0,		40		};
		case 14:
		case 16:
			return new int[]	{	0,		100,	0,		34		};
		case 21:
			return new int[]	{	0,		10,		30,		3		};
		case 22:
			return new int[]	{	0,		10,		15,		3		};
		}
		return new int[] {0,0,0,0};
	}
	
	private EvInterface evInterface;

	public ImageArtisticEffectsCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {

		if (editMode == 120) {
			return ActionResult.withCode(1);
		}

		// Cropping mode gives code 1 whatever the edit mode. Code 0 is returned only when neither
		// check matches.
		if (evInterface.IGetCroppingMode()) {
			return ActionResult.withCode(1);
		}

		return ActionResult.withCode(0);
	}

	@Override
	public ActionResult fetch(Bundle args) {
		// The caller's bundle is reused as the result, so a null one cannot be filled.
		if (args == null)
			return ActionResult.none();

		EV.SHAPE_ARTISTIC_EFFECT effectInfo = evInterface.IGetShapeArtisticEffectInfo();

		if (effectInfo == null)
			return ActionResult.none();

		args.putInt("type", effectInfo.nEffectPreset);

		return ActionResult.handledWithBundle(args);
	}

	@Override
	public ActionResult fire(Bundle bundle) {

		// A missing type reads as 0, whose row is all zeros. For example, type 21 gives
		// transparency 30 and parameter value 3.
		int effectType = bundle.getInt("type",0);
		int [] artisticSet = getArtisticGroupSet(effectType);

		EV.SHAPE_ARTISTIC_EFFECT artisticEffect = evInterface.IGetShapeArtisticEffectInfo();
		EV.SHAPE_PROPERTY pro = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		artisticEffect.nEffectPreset = effectType;
		artisticEffect.nParameterMin = 0;
		artisticEffect.nTransparency = artisticSet[2];
		artisticEffect.nParameterValue = artisticSet[3];
		// The effect info is attached to the engine's shape-property object, and that same object
		// is then passed to ISetShapeProperty with redraw true.
		pro.setShapeArtisticEffectInfo(artisticEffect);

		evInterface.ISetShapeProperty(4096, true, pro);

		return ActionResult.handledEmpty();
	}

}
