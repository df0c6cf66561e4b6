/*
 * Reads and updates the brightness and contrast of the selected picture. fetch copies both values
 * from the engine's picture-correction info into a new Bundle. fire loads the same info,
 * overwrites whichever value differs from the bundle, and sends it back through the shared
 * shape-property object, asking for a redraw only when something changed.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageBrightnessAndContrastCommand extends DataFetcher {
	private EvInterface evInterface;

	public ImageBrightnessAndContrastCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {

		// Edit modes 5, 25 and 120 give code 2 only when cropping mode is off. Cropping mode, or
		// any other edit mode, falls through to code 1.
		switch (editMode) {
		case 5:
		case 25:
		case 120:
			if (!evInterface.IGetCroppingMode())
				return ActionResult.withCode(2);
		}

		return ActionResult.withCode(1);
	}

	@Override
	public ActionResult fetch(Bundle args) {
		EV.SHAPE_PICTURE_CORRECTION pictureCorrection = evInterface.IGetShapePictureCorrectionInfo();

		if (pictureCorrection == null)
			return ActionResult.none();

		Bundle result = new Bundle();
		result.putInt("brightness", pictureCorrection.nBrightness);
		result.putInt("contrast", pictureCorrection.nContrast);
		return ActionResult.handledWithBundle(result);
	}

	@Override
	public ActionResult fire(Bundle value) {
		EV.SHAPE_PICTURE_CORRECTION pictureCorrection = evInterface.IGetShapePictureCorrectionInfo();
		
		if (pictureCorrection == null)
			return ActionResult.none();

		boolean redraw = false;
		// getInt returns 0 for a missing key, so an absent brightness or contrast is treated as a
		// request to set 0.
		int brightness = value.getInt("brightness");
		if (pictureCorrection.nBrightness != brightness) {
			pictureCorrection.nBrightness = brightness;
			redraw = true;
		}

		int contrast = value.getInt("contrast");
		if (pictureCorrection.nContrast != contrast) {
			pictureCorrection.nContrast = contrast;
			redraw = true;
		}

		// Any change resets nBrightnessContrastPreset to 0. When both values are unchanged, the
		// preset keeps its stored value.
		if (redraw) {
			pictureCorrection.nBrightnessContrastPreset = 0;
		}
		
		EV.SHAPE_PROPERTY shapeProperty = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		shapeProperty.setShapePictureCorrectionInfo(pictureCorrection);
		// redraw is false when both values match, but the property is still sent.
		evInterface.ISetShapeProperty(1024, redraw, shapeProperty);

		return ActionResult.handledEmpty();
	}
}
