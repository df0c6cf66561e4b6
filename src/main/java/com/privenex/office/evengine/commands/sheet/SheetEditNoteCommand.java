/*
 * Opens a cell comment for editing by passing its existing text, or an empty string, to
 * ISheetInsertCommentText. canUse gives code 2 only when engine flag 259 is positive and the
 * current sheet's protect flag is not 1. fetch carries no data.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class SheetEditNoteCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetEditNoteCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult canUse(final int viewEditMode, final ObjectControlType objectControlType) {
		boolean initCommentSelected = m_Ev.IBrGetFlag(259) > 0 ? true : false;

		// ProtectSheet가 있는지 체크
		EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
		m_Ev.IGetSheetInfo(sheetInfo, m_Ev.IGetCurrentSheetIndex());
		// Only a value of exactly 1 counts as protected here, so other nonzero values leave the
		// command usable when flag 259 is set.
		boolean isSheetProtect = (sheetInfo.bProtectSheet == 1) ? true : false;

		if (initCommentSelected && !isSheetProtect) {
			return ActionResult.withCode(2);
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
		// With no comment on the cell an empty text is inserted; otherwise the current comment
		// text is sent back unchanged.
		if (!m_Ev.IIsExistComment()) {
			m_Ev.ISheetInsertCommentText("");
		} else {
			String text = m_Ev.IGetCommentText();
			m_Ev.ISheetInsertCommentText(text);
		}
		return ActionResult.handledEmpty();
	}

}
