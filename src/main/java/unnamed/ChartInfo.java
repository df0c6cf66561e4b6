package unnamed;

/**
 * The selected chart's main type and its chart and axis titles, as the engine reports them
 * (EV.CHART_DATA).
 */
public final class ChartInfo {
    public short mainType;
    public String title;
    public String xAxisTitle;
    public String yAxisTitle;
}
