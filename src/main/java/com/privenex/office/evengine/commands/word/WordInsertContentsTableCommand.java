/*
 * Inserts or updates a table of contents by filling the engine's TABLE_OF_CONTENTS_EVENT from a
 * Bundle and passing it to ISetTableOfContentsEx. fetch returns an empty bundle. canUse gives code
 * 1 when a quote box, image or OLE object is the current object, and code 2 otherwise.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordInsertContentsTableCommand extends DataFetcher {

	private final EvInterface evInterface;

	public WordInsertContentsTableCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle ret = new Bundle();

		return ActionResult.handledWithBundle(ret);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		int operation = bundle.getInt("word_contents_operation", 0);

		EV.TABLE_OF_CONTENTS_EVENT tocEvent = evInterface.EV().getTableOfContentsEvent();

		// For operations 2 and 3 no field is copied, not even eOperation, so the event is passed
		// on with whatever values the engine returned.
		if (operation != 2
			&& operation != 3) {

			boolean hyperlink = bundle.getBoolean("word_contents_hyperlink", true);
			boolean page_null = bundle.getBoolean("word_contents_page_null", true);
			boolean right_align = bundle.getBoolean("word_contents_right_align", true);
			// Unlike the keys around it, this one has no explicit default, so a missing depth
			// becomes 0; the fill code also defaults to 0 and the label to an empty string.
			short depth = bundle.getShort("word_contents_depth");
			short fill_code = bundle.getShort("word_contents_fill_code", (short)0);
			String user_label = bundle.getString("word_contents_user_label", "");
			boolean caption_label = bundle.getBoolean("word_contents_caption_label", false);

			tocEvent.eOperation = operation;
			tocEvent.bMakeHyperLink = hyperlink;
			tocEvent.bPageNum = page_null;
			tocEvent.bRight = right_align;
			tocEvent.wDepth = depth;
			tocEvent.wFillCode = fill_code;
			tocEvent.szUserLabel = user_label;
			tocEvent.bIncludeCaptionLabel = caption_label;
		}

		evInterface.ISetTableOfContentsEx(tocEvent);

		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {
		switch (objectType) {
		case eObjCtrQuoteBox:
		case eObjCtrImage:
		case eObjCtrOLEobject:
			return ActionResult.withCode(1);
		default:
			return ActionResult.withCode(2);
		}
	}
}
