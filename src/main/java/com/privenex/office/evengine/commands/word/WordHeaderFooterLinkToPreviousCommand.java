/*
 * Reads and sets whether the header or footer being edited is linked to the previous section, and
 * reports whether that option is available on the current page. fetch and fire both take the
 * header/footer option for page 0 from the engine. They then test two bits of the editor's
 * nStatusOP: bit 0x4000000 selects the header flag, and bit 0x8000000 selects the footer flag only
 * when the first bit is clear. fire writes the chosen flag into the option object and hands it
 * back through ISetHeaderFooterOption. If neither bit is set, both methods return none.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordHeaderFooterLinkToPreviousCommand extends DataFetcher {

	private EvInterface evInterface;

	public WordHeaderFooterLinkToPreviousCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		EV.HEADER_FOOTER_OPTION option = evInterface.IGetHeaderFooterOption(0);
		if (option == null)
			return ActionResult.none();

		EV.BWP_OP_INFO info = evInterface.IGetBWPOpInfo_Editor();
		if (info == null)
			return ActionResult.none();

		boolean on = false;

		if ((info.nStatusOP & 0x4000000) == 0x4000000) {
			on = option.bHeaderLinkedToPreviousSection;
		} else if ((info.nStatusOP & 0x8000000) == 0x8000000) {
			on = option.bFooterLinkedToPreviousSection;
		} else {
			return ActionResult.none();
		}

		Bundle ret = new Bundle();
		ret.putBoolean("on", on);

		return ActionResult.handledWithBundle(ret);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		if (bundle == null) {
			return ActionResult.none();
		}

		// A missing "on" key reads as false, so firing without it clears the chosen link flag.
		boolean on = bundle.getBoolean("on", false);

		EV.HEADER_FOOTER_OPTION option = evInterface.IGetHeaderFooterOption(0);
		if (option == null)
			return ActionResult.none();

		EV.BWP_OP_INFO info = evInterface.IGetBWPOpInfo_Editor();
		if (info == null)
			return ActionResult.none();

		if ((info.nStatusOP & 0x4000000) == 0x4000000) {
			option.bHeaderLinkedToPreviousSection = on;
		} else if ((info.nStatusOP & 0x8000000) == 0x8000000) {
			option.bFooterLinkedToPreviousSection = on;
		} else {
			return ActionResult.none();
		}

		evInterface.ISetHeaderFooterOption(option);

		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {
		int nPage = evInterface.IGetConfig().nCurPage;

		EV.SECTION_INFO info = evInterface.IGetSectionInfo(nPage);

		EV.HEADER_FOOTER_OPTION option = evInterface.IGetHeaderFooterOption(nPage);
		if (option == null)
			return ActionResult.none();

		boolean enabled = true;

		// Example: a document with one section, or the first section of several, gives code 1;
		// section 2 of 3 gives code 0.
		if (info.nTotalSectionNum <= 1 || info.nSectionNum <= 1)
			enabled = false;

		return ActionResult.withCode(enabled ? 0 : 1);
	}
}
