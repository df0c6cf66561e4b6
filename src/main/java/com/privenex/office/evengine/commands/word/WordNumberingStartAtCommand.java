/*
 * Reports and sets the starting number of the current numbered list. fetch returns bAllSameNumID
 * as "on" and nCurOutlineNumer as "start-number". fire passes the requested number, or 1 when the
 * key is absent, to INumberingSetValue together with the fixed flags true, false, true.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordNumberingStartAtCommand extends DataFetcher {

	private EvInterface evInterface;

	public WordNumberingStartAtCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle ret = new Bundle();

		EV.BULLET_TYPE info = evInterface.IGetBulletType_Editor();

		ret.putBoolean("on", info.bAllSameNumID);
		ret.putInt("start-number", info.nCurOutlineNumer);

		return ActionResult.handledWithBundle(ret);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		int number = bundle.getInt("start-number", 1);

		evInterface.INumberingSetValue(true, false, true, number);

		return ActionResult.handledEmpty();
	}
}
