/*
 * Applies one of two clear modes chosen by the "sheet-clear-option" int, and canUse always reports
 * code 2.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class SheetClearFormatContentCommand extends DataFetcher {
	
	private EvInterface m_Ev;

	public SheetClearFormatContentCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		return ActionResult.withCode(2);
	}

	@Override
	public ActionResult fire(Bundle params) {
		// getInt returns 0 when the key is missing, so an absent option takes the 0 branch; any
		// value other than 0 or 1 returns none without clearing.
		int property = params.getInt("sheet-clear-option");
		if (1 == property) {
			m_Ev.ISheetClear(1);
		} else if (0 == property) {
			m_Ev.ISheetClear(0);
		} else {
			return ActionResult.none();
		}
		return ActionResult.handledEmpty();
	}
	
}
