/*
 * Holds view settings with defaults: sizes and widths start at 1, offsets, timestamp, rotation and
 * indices at 0, and the click effect at CLICKEFFECT.
 */
package unnamed;

public final class ViewSettings {
    public int zoomLevel = 1;
    public int pageWidth = 1;
    public int pageHeight = 1;
    public int gridSize = 1;
    public EffectType clickEffect = EffectType.CLICKEFFECT;
    public int lineWidth = 1;
    public int shadowOffset = 1;
    public int borderWidth = 1;
    public int offsetX = 0;
    public int offsetY = 0;
    public long timestamp = 0L;
    public int rotation = 0;
    public int columnIndex = 0;
    public int rowIndex = 0;
    public int selection = 0;

    /**
     * Restores exactly the initializer values, so a field added to the class must also be added
     * here or it keeps its old value across resets.
     */
    public final void reset() {
        this.zoomLevel = 1;
        this.pageWidth = 1;
        this.pageHeight = 1;
        this.gridSize = 1;
        this.clickEffect = EffectType.CLICKEFFECT;
        this.lineWidth = 1;
        this.shadowOffset = 1;
        this.borderWidth = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.timestamp = 0L;
        this.rotation = 0;
        this.columnIndex = 0;
        this.rowIndex = 0;
        this.selection = 0;
    }
}
