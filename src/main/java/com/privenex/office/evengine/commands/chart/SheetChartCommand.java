/*
 * Creates a sheet chart, or changes the type of the selected one, from a type string. fire resets
 * both type fields and runs every setChart...TypeData switch so a known string sets its main and
 * sub type; when nothing matched it returns none. For object types 8 and 13 it writes the types
 * into the current chart info and modifies that chart. Otherwise it fills the engine's chart data
 * from the selected cell range, choosing legend, major line and reference values from the main
 * type and carrying the titles over from the current chart info, then creates the chart.
 */
package com.privenex.office.evengine.commands.chart;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetChartCommand extends DataFetcher {

    private EvInterface evInterface ;
    private final int TYPE_NONE = -1;

    /**
     * Both are reset to TYPE_NONE on each call, so fire returns none unless that call matched a
     * type string.
     */
    private int mMainType   = TYPE_NONE;
    private int mSubType    = TYPE_NONE;

    public SheetChartCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult fire(Bundle data) {

        // A missing type becomes the empty string, which no switch matches, so fire returns none.
        String id = data.getString( "type", "" );
        int objectType = data.getInt( "object-type" );

        mMainType = TYPE_NONE;
        mSubType = TYPE_NONE;

        // Each type string appears in only one switch, so at most one setter assigns the fields
        // and the call order does not change the result.
        setChartColumnTypeData(id);
        setChartBarTypeData(id);
        setChartStockTypeData(id);
        setChartSurfaceTypeData(id);
        setChartRadarTypeData(id);
        setChartLineTypeData(id);
        setChartAreaTypeData(id);
        setChartPieOrDoughnutTypeData(id);
        setChartScatterTypeData(id);
        setChartBubbleTypeData(id);

        // Every case assigns the pair together, so either both fields are still TYPE_NONE or both
        // are set.
        if (mMainType == TYPE_NONE || mSubType == TYPE_NONE) {
            return ActionResult.none();
        }

        if (objectType == 8 || objectType == 13) {
            // change the type of the existing chart
            EV.CHART_DATA chartData = evInterface.IGetChartInfo(false);
            chartData.nMainType = (short) mMainType;
            chartData.nSubType = (short) mSubType;
            // Mode 1 with the updated chart info modifies the current chart; the create branch
            // below passes -1 instead.
            evInterface.IChartCreateModify(1, chartData, false, false);
        } else {
            // build a chart from the selected cell range
            final EV.SHEET_CELL_INFO cellInfo = evInterface.IGetCellInfo();
            final EV.RANGE objectCellPosition = cellInfo.tSelectedRange;

            EV.CHART_DATA chartInfo = evInterface.IGetChartInfo(false);
            // chartInfo is read only for its titles; chartData is the object that is filled and
            // passed to the engine.
            EV.CHART_DATA chartData = com.privenex.office.evengine.EvInterface.getInterface().EV().getChartData();

            // pie chart over a single row: 0, otherwise 2
            int ptReference = 2;
            if (mMainType == 2) {
                final EV.RANGE selectionRange = cellInfo.tSelectedRange;
                // E.g. a selection of row 3, columns 1 to 4 gives 0; a single cell has equal
                // columns and keeps 2.
                if (selectionRange.nRow1 == selectionRange.nRow2 && selectionRange.nCol1 != selectionRange.nCol2) {
                    ptReference = 0;
                }
            }

            // major line
            int majorLine = 2;
            // Main types 2 and 6 (the pie strings and doughnut) get 10, every other type gets 2.
            if (mMainType == 2 || mMainType == 6) {
                majorLine = 10;
            }

            // legend
            int ptLegend = 4;
            // Scatter (4) and bubble (9) get 0, radar (7) gets 2, all other types 4.
            if (mMainType == 4 || mMainType == 9) {
                ptLegend = 0;
            } else if (mMainType == 7) {
                ptLegend = 2;
            }

            String title = chartInfo.szTitle == null ? "" : chartInfo.szTitle;
            String xTitle = chartInfo.szXAxisTitle == null ? "" : chartInfo.szXAxisTitle;
            String yTitle = chartInfo.szYAxisTitle == null ? "" : chartInfo.szYAxisTitle;

            chartData.setChartData(mMainType, title, xTitle, yTitle, ptLegend, mSubType, majorLine, false, ptReference, objectCellPosition);
            // Only object type 18 sets the placeholder flag, after setChartData and before
            // creation.
            if ( objectType == 18 ) {
                chartData.bPlaceHolder = 1;
            }
            evInterface.IChartCreateModify( -1, chartData, false, true );
        }

        return ActionResult.handledEmpty();
    }

    /**
     * Column types share main type 0; sub types 1 to 7 follow the order of the cases.
     */
    private void setChartColumnTypeData(String chartType) {
        switch (chartType) {
            case "clustered-column": mMainType = 0; mSubType = 1; break;
            case "stacked-column": mMainType = 0; mSubType = 2; break;
            case "100%-stacked-column": mMainType = 0; mSubType = 3; break;
            case "3d-clustered-column": mMainType = 0; mSubType = 4; break;
            case "3d-stacked-column": mMainType = 0; mSubType = 5; break;
            case "3d-100%-stacked-column": mMainType = 0; mSubType = 6; break;
            case "3d-column": mMainType = 0; mSubType = 7; break;
        }
    }

    private void setChartBarTypeData(String chartType) {
        switch (chartType) {
            case "clustered-bar": mMainType = 1; mSubType = 1; break;
            case "stacked-bar": mMainType = 1; mSubType = 2; break;
            case "100%-stacked-bar": mMainType = 1; mSubType = 3; break;
            case "3d-clustered-bar": mMainType = 1; mSubType = 4; break;
            case "3d-stacked-bar": mMainType = 1; mSubType = 5; break;
            case "3d-100%-stacked-bar": mMainType = 1; mSubType = 6; break;
        }
    }

    /**
     * Stock types use main type 12 with sub types 1 to 4.
     */
    private void setChartStockTypeData(String chartType) {
        switch (chartType) {
            case "high-low-close": mMainType = 12; mSubType = 1; break;
            case "open-high-low-close-stock": mMainType = 12; mSubType = 2; break;
            case "volume-high-low-close-stock": mMainType = 12; mSubType = 3; break;
            case "volume-open-high-low-close-stock": mMainType = 12; mSubType = 4; break;
        }
    }

    private void setChartSurfaceTypeData(String chartType) {
        switch (chartType) {
            case "3d-surface": mMainType = 8; mSubType = 1; break;
            case "3d-wire-frame-surface": mMainType = 8; mSubType = 2; break;
            case "contour": mMainType = 8; mSubType = 3; break;
            case "wire-frame-contour": mMainType = 8; mSubType = 4; break;
        }
    }

    private void setChartRadarTypeData(String chartType) {
        switch (chartType) {
            case "radar": mMainType = 7; mSubType = 1; break;
            case "radar-with-marker": mMainType = 7; mSubType = 2; break;
            case "filled-radar": mMainType = 7; mSubType = 3; break;
        }
    }

    /**
     * Line types use main type 3; the marker variants are sub types 4 to 6 and 3d-line is 7.
     */
    private void setChartLineTypeData(String chartType) {
        switch (chartType) {
            case "line": mMainType = 3; mSubType = 1; break;
            case "stacked-line": mMainType = 3; mSubType = 2; break;
            case "100%-stacked-line": mMainType = 3; mSubType = 3; break;
            case "line-with-markers": mMainType = 3; mSubType = 4; break;
            case "stacked-line-with-markers": mMainType = 3; mSubType = 5; break;
            case "100%-stacked-line-with-markers": mMainType = 3; mSubType = 6; break;
            case "3d-line": mMainType = 3; mSubType = 7; break;
        }
    }

    /**
     * Area types use main type 5 with sub types 1 to 6, the 3-D variants starting at 4.
     */
    private void setChartAreaTypeData(String chartType) {
        switch (chartType) {
            case "area": mMainType = 5; mSubType = 1; break;
            case "stacked-area": mMainType = 5; mSubType = 2; break;
            case "100%-stacked-area": mMainType = 5; mSubType = 3; break;
            case "3d-area": mMainType = 5; mSubType = 4; break;
            case "3d-stacked-area": mMainType = 5; mSubType = 5; break;
            case "3d-100%-stacked-area": mMainType = 5; mSubType = 6; break;
        }
    }

    /**
     * Pie strings map to main type 2 with sub types 1, 2, 3 and 6, while doughnut maps to main
     * type 6, which the single-row reference rule in fire does not apply to.
     */
    private void setChartPieOrDoughnutTypeData(String chartType) {
        switch (chartType) {
            case "pie": mMainType = 2; mSubType = 1; break;
            case "3d-pie": mMainType = 2; mSubType = 2; break;
            case "pie of pie": mMainType = 2; mSubType = 3; break;
            case "bar of pie": mMainType = 2; mSubType = 6; break;
            case "doughnut": mMainType = 6; mSubType = 1; break;
        }
    }

    private void setChartScatterTypeData(String chartType) {
        switch (chartType) {
            case "scatter": mMainType = 4; mSubType = 1; break;
            case "scatter-with-smooth-lines-and-markers": mMainType = 4; mSubType = 2; break;
            case "scatter-with-smooth-lines": mMainType = 4; mSubType = 3; break;
            case "scatter-with-straight-lines-and-markers": mMainType = 4; mSubType = 4; break;
            case "scatter-with-straight-lines": mMainType = 4; mSubType = 5; break;
        }
    }

    /**
     * Bubble strings use main type 9, which fire also gives a legend value of 0.
     */
    private void setChartBubbleTypeData(String chartType) {
        switch (chartType) {
            case "bubble": mMainType = 9; mSubType = 1; break;
            case "bubble-with-3d-effect": mMainType = 9; mSubType = 2; break;
        }
    }
}
