/*
 * Reads and applies the image style preset of the selected shape. fetch reports nImageStylePreset
 * from the quick-style info fetched with argument 0. fire reads the same info and, when the
 * requested preset differs, sets the preset and frame type together. It then sends the info
 * through the shared shape-property object.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageStyleCommand extends DataFetcher {

	private EvInterface evInterface;

	public ImageStyleCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {
		// Document type 2 gives code 1 before anything else is checked. After that, code 2 needs
		// mode 5, 25 or 120 with cropping mode off.
		if (evInterface.IGetDocType() == 2) {
			return ActionResult.withCode(1);
		}

		switch (editMode) {
		case 5:
		case 25:
		case 120:
			break;
		default:
			return ActionResult.withCode(1);
		}

		if (evInterface.IGetCroppingMode()) {
			return ActionResult.withCode(1);
		}

		return ActionResult.withCode(2);
	}

	@Override
	public ActionResult fetch(Bundle args) {
		EV.SHAPE_QUICK_STYLE quickStyleInfo = evInterface.IGetShapeQuickStyleInfo(0);

		if (quickStyleInfo == null)
			return ActionResult.none();

		Bundle result = new Bundle();
		result.putInt("type", quickStyleInfo.nImageStylePreset);

		return ActionResult.handledWithBundle(result);
	}

	@Override
	public ActionResult fire(Bundle bundle) {

		// A missing type reads as 0 and is applied like any other preset.
		int groupType = bundle.getInt("type");
		boolean redraw = false;

		EV.SHAPE_QUICK_STYLE quickStyleInfo = evInterface.IGetShapeQuickStyleInfo(0);

		if (quickStyleInfo == null)
			return ActionResult.none();

		// An unchanged preset leaves the frame type as it is and redraw false, but the property is
		// still sent.
		if (quickStyleInfo.nImageStylePreset != groupType) {
			quickStyleInfo.nQuickStyleFrameType = 6; // preset과 연계된 값. 주의할 것.
			quickStyleInfo.nImageStylePreset = groupType;
			redraw = true;
		}

		EV.SHAPE_PROPERTY shapeProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		shapeProperty.setShapeQuickStyleInfo(quickStyleInfo);

		evInterface.ISetShapeProperty(1, redraw, shapeProperty);

		return ActionResult.handledEmpty();
	}
}
