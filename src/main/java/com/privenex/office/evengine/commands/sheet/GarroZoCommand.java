/*
 * Builds the start of a formula from the "type" parameter and passes it to ISheetInputFuncStr:
 * "SUM" and "=SUM" both become "=SUM(", and a missing type becomes "=error(".
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class GarroZoCommand extends DataFetcher {

	private EvInterface m_Ev;

	public GarroZoCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult fire(Bundle params) {
		String funcStr = params.getString("type", "error");

		StringBuilder oSB = new StringBuilder();
		if (!funcStr.startsWith("="))
			oSB.append("=");
		
		oSB.append(funcStr).append("(");
		
		m_Ev.ISheetInputFuncStr(oSB.toString());
		
		return ActionResult.handledEmpty();
	}
}
