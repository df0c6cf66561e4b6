/*
 * Accepts a page-background-picture request but does nothing with it: fire ignores its bundle and
 * returns none, and no other method is overridden.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordPageBackgroundPictureCommand extends DataFetcher {

	private EvInterface evInterface;

	public WordPageBackgroundPictureCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		return ActionResult.none();
	}
}
