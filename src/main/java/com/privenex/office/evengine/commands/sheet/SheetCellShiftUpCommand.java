/*
 * Inserts cells by calling ISheetInsertCell(0, 1). canUse gives code 1 outside view-edit modes 1,
 * 11 and 12, or when whole columns or whole rows are selected or a filter state exists.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class SheetCellShiftUpCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetCellShiftUpCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		if (viewEditMode != 1 && viewEditMode != 11 && viewEditMode != 12) {
			return ActionResult.withCode(1);
		}
		if (m_Ev.ISheetIsWholeCols() || m_Ev.ISheetIsExistFilterState() || m_Ev.ISheetIsWholeRows()) {
			return ActionResult.withCode(1);
		}
		// Code 2 is returned only when the mode check and the selection and filter check both
		// pass.
		return ActionResult.withCode(2);
	}

	@Override
	public ActionResult fire(Bundle params) {
		m_Ev.ISheetInsertCell(0, 1);
		return ActionResult.handledEmpty();
	}

}
