/*
 * fire calls IGetFirstCommentText and ignores any result, so its only effect is the engine call
 * itself; fetch returns no data.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetFirstNoteCommand extends DataFetcher {

	private EvInterface m_Ev;

	public SheetFirstNoteCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult fetch(Bundle params) {
		// No Data
		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult fire(Bundle params) {
		m_Ev.IGetFirstCommentText();
		return ActionResult.handledEmpty();
	}

}
