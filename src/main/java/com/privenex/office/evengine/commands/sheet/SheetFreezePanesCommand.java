/*
 * Toggles frozen panes with ISheetFixFrame. fetch fills a sheet-info object for the current sheet
 * index and reports "on" only when bFreeze equals 1.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetFreezePanesCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetFreezePanesCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult fetch(Bundle params) {
		Bundle oBundle = new Bundle();

		EV.SHEET_INFO oSheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
		m_Ev.IGetSheetInfo(oSheetInfo, m_Ev.IGetCurrentSheetIndex());
		// Any value other than 1, including 0, is reported as off.
		oBundle.putBoolean("on", oSheetInfo.bFreeze == 1 ? true : false);
		return ActionResult.handledWithBundle(oBundle);
	}

	@Override
	public ActionResult fire(Bundle params) {
		m_Ev.ISheetFixFrame();
		return ActionResult.handledEmpty();
	}

}
