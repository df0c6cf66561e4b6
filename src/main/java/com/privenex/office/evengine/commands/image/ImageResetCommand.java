/*
 * Restores a picture through ISetPictureRestore, choosing the argument from the "type" string in
 * the bundle.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageResetCommand extends DataFetcher {

	private EvInterface evInterface;

	public ImageResetCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {
		switch (editMode) {
		case 5:
		case 25:
		case 120:
			// Code 2 needs mode 5, 25 or 120 with cropping mode off. The break sends the cropping
			// case on to code 1.
			if (!evInterface.IGetCroppingMode())
				return ActionResult.withCode(2);
			break;
		}
		return ActionResult.withCode(1);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		// A missing type defaults to the empty string, which matches no case and returns none()
		// without calling the engine. "reset-effect" passes 0 and "reset-size" passes 1.
		String resetType = bundle.getString("type", "");

		switch (resetType) {
		case "reset-effect":
			evInterface.ISetPictureRestore((short) 0);
			break;
		case "reset-size":
			evInterface.ISetPictureRestore((short) 1);
			break;
		default:
			return ActionResult.none();
		}

		return ActionResult.handledEmpty();
	}
}
