/*
 * Mutable holder of layout data: public points, arrays, counts, selection bounds, flags and a
 * rotation angle. It has no behavior, so callers fill and read the fields directly, and nothing
 * ties pointCount, rowCount or columnCount to the array lengths.
 */
package unnamed;

import android.graphics.Point;

public final class ChartLayoutInfo {

    public Point anchor;
    public Point[] cellPoints;
    public int columnCount;
    public int[] columnWidths;
    public boolean dirty;
    public int focusIndex;
    public Point[] handles;
    public int[] handleSizes;
    public int pointCount;
    public Point[] points;
    public Point[] rowPoints;
    public int selectionStart;
    public int selectionEnd;
    public boolean visible;
    public int rowCount;
    public Point origin;
    /** The frame's rotation in degrees. */
    public int rotateAngle;
}
