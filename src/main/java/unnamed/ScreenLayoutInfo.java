/*
 * Plain holder of view layout state (page, mode, zoom, rotation, columns, flags and several
 * points) with no logic.
 */
package unnamed;

import android.graphics.Point;

public final class ScreenLayoutInfo {

    public int pageIndex;
    public int viewMode;
    public int zoomLevel;
    public int rotation;
    public int columnCount;
    public boolean isLocked;
    public boolean isVisible;
    public int pendingCount;
    public Point origin;
    public Point viewportSize;
    public Point selectionStart;
    public Point selectionEnd;
    public Point touchPoint;
    public Point cursorPosition;
    public Point scrollOffset;
}
