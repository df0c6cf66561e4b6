/*
 * Chart state provider on top of the document engine. getState refreshes one cached ChartInfo from
 * the engine's chart data. getTableHandler points one cached RawDataBlock at the engine's axes
 * arrays. editCell re-reads those axes, writes a label alignment index for one of two axes, and
 * hands the block to the ChartAxesController.
 */
package unnamed;

import com.privenex.office.evengine.EV;

import app.support.AppHelpers;

public final class ChartInfoProvider extends DocumentEngineProvider {

    /**
     * Reused by every getState call. It starts with empty titles, so the title fields are non-null
     * before the first refresh.
     */
    public final ChartInfo chartInfo;
    /**
     * Holds five-element placeholder arrays until getTableHandler replaces them with the engine's
     * arrays.
     */
    public final RawDataBlock axesInfo;
    /**
     * Supplies the axis selector flags and applies the edited axes in editCell.
     */
    public final ChartAxesController rotationHelper = new ChartAxesController();
    public final AppHelpers tempBuffer;

    public ChartInfoProvider(){
        super();
        tempBuffer = new AppHelpers();
        ChartInfo info = new ChartInfo();
        info.title = "";
        info.xAxisTitle = "";
        info.yAxisTitle = "";
        chartInfo=info;
        RawDataBlock block = new RawDataBlock();
        block.chars = new char[5];
        block.offsets = new int[5];
        block.lengths = new int[5];
        block.names = new char[5];
        block.values = new double[5];
        block.types = new int[5];
        axesInfo=block;
    }

    @Override
    public final ChartInfo getState(boolean property) {
        EV.CHART_DATA data = evInterface.IGetChartInfo(property);
        short type = data.nMainType;
        // The same cached object is changed and returned each time, so callers that kept an
        // earlier result also see the new values.
        ChartInfo info = chartInfo;
        info.mainType = type;
        int usage = data.tRange.nRow1;
        info.title = data.szTitle;
        info.xAxisTitle = data.szXAxisTitle;
        info.yAxisTitle = data.szYAxisTitle;
        return info;
    }

    @Override
    public final void editCell(int chartType, int value) {
        ChartAxesController rotationHelper = this.rotationHelper;
        // The axes are re-read through getTableHandler on the provider from getInstance(), so each
        // edit starts from the engine's current values.
        RawDataBlock axesInfo = getInstance().getTableHandler();
        // Only the two axis selectors toChartFlag(1) and toChartFlag(2) are handled. Any other
        // chartType returns before anything is applied.
        if (chartType != rotationHelper.toChartFlag(1) && chartType != rotationHelper.toChartFlag(2)) {
            return;
        }
        // maps the label angle to its alignment index
        if (chartType == rotationHelper.toChartFlag(1)) {
            // For example, value 45 on the first axis stores 3 in lengths[0]. An angle other than
            // the five listed leaves that entry as it was read.
            switch (value) {
                case 90:
                axesInfo.lengths[0] = 4;
                break;
                case 45:
                axesInfo.lengths[0] = 3;
                break;
                case 0:
                axesInfo.lengths[0] = 2;
                break;
                case -45:
                axesInfo.lengths[0] = 1;
                break;
                case -90:
                axesInfo.lengths[0] = 0;
                break;
                default:
                break;
            }
        } else {
            // A chartType that reaches this branch equals toChartFlag(2), so entry 1 is written.
            switch (value) {
                case 90:
                axesInfo.lengths[1] = 4;
                break;
                case 45:
                axesInfo.lengths[1] = 3;
                break;
                case 0:
                axesInfo.lengths[1] = 2;
                break;
                case -45:
                axesInfo.lengths[1] = 1;
                break;
                case -90:
                axesInfo.lengths[1] = 0;
                break;
                default:
                break;
            }
        }
        // This runs even when value matched no case, and then it resubmits the axes unchanged.
        rotationHelper.modifyChartAxes(axesInfo);
    }

    @Override
    public final RawDataBlock getTableHandler() {
        EV.CHART_AXES chartAxes = evInterface.IGetChartAxesInfo();
        short chartType = chartAxes.nChart;
        RawDataBlock axces = this.axesInfo;
        axces.count = chartType;
        // These are field assignments, so the block shares the engine struct's arrays. Writes made
        // in editCell therefore land in the struct's arrays too.
        axces.chars = chartAxes.bExistAxes;
        axces.offsets = chartAxes.bAxesInfo;
        axces.lengths = chartAxes.nAlignment;
        axces.names = chartAxes.bScaleInfo;
        axces.values = chartAxes.dLogBase;
        axces.types = chartAxes.nUnitIndex;
        axces.separator = chartAxes.bHasMinusValue;
        return axces;
    }
}
