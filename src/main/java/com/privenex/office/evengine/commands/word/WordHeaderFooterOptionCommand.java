/*
 * Copies three header/footer layout flags (different first page, different odd/even pages, show
 * document text) between the engine's option for page 0 and a Bundle. fetch always writes all
 * three keys. fire changes only the flags whose keys are present, so a bundle holding just
 * "diff-first-page" leaves the other two as the engine reported them; it then stores the option
 * back.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordHeaderFooterOptionCommand extends DataFetcher {

	private EvInterface evInterface;

	public WordHeaderFooterOptionCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		EV.HEADER_FOOTER_OPTION option = evInterface.IGetHeaderFooterOption(0);
		if (option == null)
			return ActionResult.none();

		Bundle ret = new Bundle();
		ret.putBoolean("diff-first-page", option.bOptionDifferentFirstPage);
		ret.putBoolean("diff-odd-even-page", option.bOptionDifferentOddEvenPage);
		ret.putBoolean("show-document-text", option.bOptionShowDocumentText);

		return ActionResult.handledWithBundle(ret);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		EV.HEADER_FOOTER_OPTION option = evInterface.IGetHeaderFooterOption(0);
		if (option == null)
			return ActionResult.none();

		if (bundle.containsKey("diff-first-page"))
			option.bOptionDifferentFirstPage = bundle.getBoolean("diff-first-page");
		if (bundle.containsKey("diff-odd-even-page"))
			option.bOptionDifferentOddEvenPage = bundle.getBoolean("diff-odd-even-page");
		if (bundle.containsKey("show-document-text"))
			option.bOptionShowDocumentText = bundle.getBoolean("show-document-text");

		// The target page is reset to 0 before saving, which is the same page the option was read
		// from.
		option.nTargetPageNum = 0;

		evInterface.ISetHeaderFooterOption(option);

		return ActionResult.handledEmpty();
	}
}
