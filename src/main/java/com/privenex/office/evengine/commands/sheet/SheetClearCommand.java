/*
 * Clears the selection through ISheetClear(2), and is usable only on an unprotected sheet. canUse
 * fills a sheet-info object for the current sheet index and reads its protect flag. fetch carries
 * no data.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class SheetClearCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetClearCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		// ProtectSheet가 있는지 체크
		EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
		// IGetSheetInfo is given the object and the current sheet index, and the protect flag is
		// read from that same object afterwards.
		m_Ev.IGetSheetInfo(sheetInfo, m_Ev.IGetCurrentSheetIndex());

		// bProtectSheet of 0 yields code 0 (enabled); any other value yields code 1 (disabled).
		if (sheetInfo.bProtectSheet == 0) {
			return ActionResult.withCode(0);
		} else {
			return ActionResult.withCode(1);
		}
	}

	@Override
	public ActionResult fetch(Bundle params) {
		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult fire(Bundle params) {
		m_Ev.ISheetClear(2);
		return ActionResult.handledEmpty();
	}

}
