/*
 * Reads and sets the selection's fill colour, with 0 standing for no fill. fetch reports "on" as
 * false for 0 and also returns the raw colour. fire sends 0 when "on" is false and the given
 * colour otherwise.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetFillColorCommand extends DataFetcher {

	private final long NO_FILL = 0L;

	private EvInterface m_Ev;

	public SheetFillColorCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult fetch(Bundle params) {
		Bundle oBundle = new Bundle();

		EV.SHEET_FORMAT_INFO oFormat = m_Ev.IGetFormatInfo();
		oBundle.putBoolean("on", (oFormat.dwFillColor == NO_FILL) ? false : true);
		oBundle.putLong("color", oFormat.dwFillColor);
		return ActionResult.handledWithBundle(oBundle);
	}

	@Override
	public ActionResult fire(Bundle params) {
		// getLong returns 0 when "color" is missing, so "on" true without a colour still sends no
		// fill.
		long dwColor = params.getBoolean("on") ? params.getLong("color") : NO_FILL;
		
		// The cast keeps only the low 32 bits of the long colour.
		m_Ev.ISheetSetColor((int)dwColor, true);
		return ActionResult.handledEmpty();
	}

}
