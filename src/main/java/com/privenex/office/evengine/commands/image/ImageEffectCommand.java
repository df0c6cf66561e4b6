/*
 * Reports whether an image effect command is available but does no engine work: fetch returns the
 * caller's bundle unchanged, and fire returns an empty handled result.
 */
package com.privenex.office.evengine.commands.image;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ImageEffectCommand extends DataFetcher {

	private EvInterface evInterface;

	public ImageEffectCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

    @Override
    public ActionResult canUse(int editMode, ObjectControlType controlType) {
        // Only cropping mode changes the result. In every other state code 2 is returned, whatever
        // the edit mode.
        if (evInterface.IGetCroppingMode()) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(2);
    }

	@Override
	public ActionResult fetch(Bundle args) {
		return ActionResult.handledWithBundle(args);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		return ActionResult.handledEmpty();
	}

}
