/*
 * Runs ISheetFilter on fire, and fetch reports ISheetFilterIsRunning as "on". canUse gives code 1
 * when the selection contains more than one table.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class SheetFilterCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetFilterCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		// 선택한 영역의 테이블 개수를 가져와서 활성화, 비활성화 체크
		if (1 < m_Ev.IGetTableCntInSelection()) {
			// Example: a count of 2 gives code 1, and a count of 0 or 1 gives code 2.
			return ActionResult.withCode(1);
		} else {
			return ActionResult.withCode(2);
		}
	}

	@Override
	public ActionResult fetch(Bundle params) {
		boolean filterRunning = m_Ev.ISheetFilterIsRunning();
		Bundle oBundle = new Bundle();
		oBundle.putBoolean("on", filterRunning);
		return ActionResult.handledWithBundle(oBundle);
	}

	@Override
	public ActionResult fire(Bundle params) {
		m_Ev.ISheetFilter();
		return ActionResult.handledEmpty();
	}

}
