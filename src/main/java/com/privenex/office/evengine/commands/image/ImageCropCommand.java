/*
 * Reports and toggles the engine's cropping mode for a selected image. fetch returns the current
 * mode under "on", and fire switches the mode from the boolean in that same key.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageCropCommand extends DataFetcher {

	private EvInterface evInterface;

	public ImageCropCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {
		// A locked object gives code 1 before the edit mode is checked. Only modes 5 and 25 give
		// code 0.
		if (EvCommandRegistry.isLockedObject()) {
			return ActionResult.withCode(1);
		}

		switch (editMode) {
		case 5:
		case 25:
			return ActionResult.withCode(0);
		}

		return ActionResult.withCode(1);
	}

	@Override
	public ActionResult fetch(Bundle args) {
		Bundle result = new Bundle();
		result.putBoolean("on", evInterface.IGetCroppingMode());

		return ActionResult.handledWithBundle(result);
	}

	@Override
	public ActionResult fire(Bundle bundle) {

		boolean enable = bundle.getBoolean("on");
		// A missing "on" key reads as false and takes the second branch, which passes (0, 1)
		// instead of (1, 0).
		if (enable) {
			evInterface.ISetCroppingMode(1, 0);
		} else {
			evInterface.ISetCroppingMode(0, 1);
		}

		return ActionResult.handledEmpty();
	}

}
