/*
 * Abstract access to table and chart operations through a lazily created, process-wide
 * ChartInfoProvider. Cell editing, chart state and the table handler are supplied by subclasses.
 */
package unnamed;

public abstract class DocumentEngineProvider extends DocumentTypeResolver {
    public static volatile ChartInfoProvider instance;

    public static DocumentEngineProvider getInstance() {
        ChartInfoProvider chartInfoProvider = instance;
        // Double-checked locking. The volatile field lets later calls skip the lock once the
        // instance exists.
        if (chartInfoProvider == null) {
            synchronized (DocumentEngineProvider.class) {
                try {
                    if (instance == null) {
                        instance = new ChartInfoProvider();
                    }
                } finally {
                }
            }
            return instance;
        }
        return chartInfoProvider;
    }

    public abstract void editCell(int row, int column);

    public abstract ChartInfo getState(boolean flag);

    public abstract RawDataBlock getTableHandler();
}
