/*
 * Decides whether a new page can be inserted, and reuses every other behaviour of
 * WordPageDivideCommand. canUse runs its checks in order: event 0 with caret state 4 in frame type
 * 1 gives code 1. With no object selected, pen draw mode 1 or a nonzero pen type gives code 1,
 * while a caret state of 0 gives code 0. Header/footer edit types 1 and 2 and reference-note
 * statuses 1 and 2 give code 1, and everything else gives code 2.
 */
package com.privenex.office.evengine.commands.word;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

/**
 * Inherits everything except canUse from WordPageDivideCommand, including the evInterface field.
 */
public class WordNewPageCommand extends WordPageDivideCommand {

	public WordNewPageCommand(EvInterface evInterface) {
		super(evInterface);
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {

		// events 5 and 19 always enable the command
		switch (event) {
		case 0:
			EV.CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();

			if (caretInfo != null && caretInfo.bCaret == 4 && caretInfo.nFrameType == 1) {
				return ActionResult.withCode(1);
			}
			break;
		case 5:
		case 19:
			return ActionResult.withCode(0);
		default:
		}

		if (objectType == ObjectControlType.eObjCtrEmpty) {
			if (evInterface.IGetInfraPenDrawMode() == 1) {
				return ActionResult.withCode(1);
			} else if (evInterface.IGetPenType() != 0) {
				return ActionResult.withCode(1);
			} else {
				EV.CARET_INFO info = evInterface.IGetCaretInfo_Editor();

				if(info != null && info.bCaret == 0)
					return ActionResult.withCode(0);
			}
		}

		EV.HEADER_FOOTER_EDIT stHeaderFooterEdit = evInterface.IGetHeaderFooterEdit();

		if (stHeaderFooterEdit != null) {
			switch (stHeaderFooterEdit.eHeaderFooterType) {
			case 1:
			case 2:
				return ActionResult.withCode(1);
			}
		}

		// The note status is read through the static interface, not through the evInterface field.
		int nRefStatus = EvInterface.getInterface().IGetRefNoteStatus();

		if (nRefStatus == 1 || nRefStatus == 2) {
			return ActionResult.withCode(1);
		}

		return ActionResult.withCode(2);
	}
}
