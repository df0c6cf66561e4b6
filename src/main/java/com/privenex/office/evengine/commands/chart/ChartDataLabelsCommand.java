package com.privenex.office.evengine.commands.chart;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/**
 * The chart's data label position from the ribbon's Data labels drop-down: "type" is the tapped
 * position (DdChartDataLabels.CHART_DATA_LABEL_TYPE ordinal), handed to the engine as the label
 * position as it is; the rest of the chart's current label settings are passed back as read.
 */
public class ChartDataLabelsCommand extends DataFetcher {

    private EvInterface evInterface;

    public ChartDataLabelsCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle data) {
        EV.CHART_DATALABEL label = evInterface.IGetChartDataLabelInfo();
        evInterface.IChartDataLabelModify(label.nFlag, data.getInt("type"), label.bEnableNumFmt,
                label.nDecPlaces, label.nNegativeType, label.nShowOption, label.nSeperatePos);
        return ActionResult.handledEmpty();
    }
}
