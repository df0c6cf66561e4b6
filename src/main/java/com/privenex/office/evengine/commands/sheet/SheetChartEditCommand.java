/*
 * Connects a chart data-range editor to the engine. fetch reads the current chart's range and its
 * hidden-cell setting into a bundle. fire applies whichever of three keys the caller set. Both
 * methods return none when there is nothing to report or apply.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetChartEditCommand  extends DataFetcher {

	private EvInterface m_Ev;

	public SheetChartEditCommand(EvInterface ev) {
		m_Ev = ev;
	}

	@Override
	public ActionResult fetch(Bundle params) {
		EV.CHART_DATA chartDataRange = m_Ev.IGetChartInfo(false);

		if (chartDataRange != null) {
			Bundle oBundle = new Bundle();
			oBundle.putString("sheet-chart-data-range", chartDataRange.szRange);
            // A bPlotVisOnly of 0 is reported as show-hidden true and any other value as false;
            // fire applies the same inversion when the value comes back.
            oBundle.putBoolean("sheet-chart-show-hidden-cell-data", (chartDataRange.bPlotVisOnly == 0)?true:false);
			return ActionResult.handledWithBundle(oBundle);
		}
		return ActionResult.none();
	}

	@Override
	public ActionResult fire(Bundle params) {
		// Each key is checked on its own, so one call can modify the range, end it and change plot
		// visibility together, in that order.
		boolean isChanged = false;

		if (params.containsKey("sheet-chart-data-range-modified")) {
			m_Ev.IChartDataRangeModify(params.getBoolean("sheet-chart-data-range-modified"));
			isChanged = true;
		}

		if (params.containsKey("sheet-chart-data-range-end")) {
			m_Ev.IChartDataRangeEnd();
			isChanged = true;
		}
		
		if (params.containsKey("sheet-chart-show-hidden-cell-data")) {			
			m_Ev.IChartPlotVisModify(!params.getBoolean("sheet-chart-show-hidden-cell-data"));
			isChanged = true;
		}
		

		if (isChanged) {
			return ActionResult.handledEmpty();
		} else {
			return ActionResult.none();
		}
	}

}
