/*
 * Removes a sheet filter by sending a single "clear" function to ISheetFilterCommand. When the
 * filter state was changed by a command, availability depends on the number of tables in the
 * selection; otherwise ISheetIsEnableClearAdvancedFilter decides it for the current sheet. fetch
 * reports the changed-state flag as "on".
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/// delete filter
public class SheetClearFilterCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetClearFilterCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		if (m_Ev.ISheetFilterStateIsChangedByCommand()) {
			// Example: two tables in the selection give code 1, while zero or one table gives code
			// 2.
			if (1 < m_Ev.IGetTableCntInSelection()) {
				return ActionResult.withCode(1);
			} else {
				return ActionResult.withCode(2);
			}
		} else {
			// Only a return of exactly 1 gives code 2; any other value gives code 1.
			if (m_Ev.ISheetIsEnableClearAdvancedFilter(m_Ev.IGetCurrentSheetIndex()) == 1) {
				return ActionResult.withCode(2);
			} else {
				return ActionResult.withCode(1);
			}
		}
	}

	@Override
	public ActionResult fetch(Bundle params) {
		boolean filterStateIsChanged = m_Ev.ISheetFilterStateIsChangedByCommand();
		Bundle oBundle = new Bundle();
		oBundle.putBoolean("on", filterStateIsChanged);
		return ActionResult.handledWithBundle(oBundle);
	}

	@Override
	public ActionResult fire(Bundle params) {
		String[] strFunction = new String[] { "clear" };
		m_Ev.ISheetFilterCommand(0, -1, false, strFunction, 1);
		return ActionResult.handledEmpty();
	}

}
