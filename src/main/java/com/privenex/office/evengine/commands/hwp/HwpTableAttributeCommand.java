/*
 * Reads and writes a table's style options as bit flags, translating between the engine's numeric
 * option word and named booleans in a Bundle. fetch gets the current style info, tests each mask
 * and sets only the matching keys to true, so an absent key means its bit is clear. fire works the
 * other way: it starts from zero, ORs in the mask of every key that is true, and passes the whole
 * word to ISetTableStyleInfo. The key-to-mask pairs in fetch and fire must stay identical, or a
 * fetched state would not come back unchanged through fire.
 */
package com.privenex.office.evengine.commands.hwp;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpTableAttributeCommand extends DataFetcher {

	private final EvInterface evInterface;

	public HwpTableAttributeCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult canUse(int editMode, ObjectControlType controlType) {
		switch (editMode) {
		case 1:
		case 2:
		case 4:
		case 27:
		case 131:
		case 135:
			return ActionResult.withCode(1);
		}
		return ActionResult.withCode(1);
	}

	@Override
	public ActionResult fetch(Bundle args) {
		// A null style info ends the call with ActionResult.none() before any Bundle is built.
		EV.TABLE_STYLE_INFO styleInfo = evInterface.IGetTableStyleInfo();
		if (styleInfo == null)
			return ActionResult.none();
		evInterface.IGetTableAtt();
		Bundle result = new Bundle();

		// Masks are tested one at a time, not in bit order. A clear bit leaves its key out instead
		// of writing false.
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 1L)) {
			result.putBoolean("table-border", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 2L)) {
			result.putBoolean("table-grayscale", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 128L)) {
			result.putBoolean("table-first-cell", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 4L)) {
			result.putBoolean("table-font-paragraph-style", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 32L)) {
			result.putBoolean("table-title-line", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 256L)) {
			result.putBoolean("table-last-cell", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 16L)) {
			result.putBoolean("table-cell-background", true);
		}
		if (EvCommandRegistry.hasFlag(styleInfo.nOption, 64L)) {
			result.putBoolean("table-last-line", true);
		}

		return ActionResult.handledWithBundle(result);
	}

	@Override
	public ActionResult fire(Bundle bundle) {

		// Bundle.getBoolean reads a missing key as false, so that bit stays clear. For example,
		// only border and title line set gives 1 | 0x20 = 33.
		int option = 0;
		if (bundle.getBoolean("table-border")) {
			option |= 1;
		}
		if (bundle.getBoolean("table-grayscale")) {
			option |= 2;
		}
		if (bundle.getBoolean("table-first-cell")) {
			option |= 0x80;
		}
		if (bundle.getBoolean("table-font-paragraph-style")) {
			option |= 4;
		}
		if (bundle.getBoolean("table-title-line")) {
			option |= 0x20;
		}
		if (bundle.getBoolean("table-last-cell")) {
			option |= 0x100;
		}
		if (bundle.getBoolean("table-cell-background")) {
			option |= 0x10;
		}
		if (bundle.getBoolean("table-last-line")) {
			option |= 0x40;
		}

		// Every flag that is not true in the bundle is sent as 0 in option.
		evInterface.ISetTableStyleInfo(2, 0, option);

		return ActionResult.handledEmpty();
	}
}
