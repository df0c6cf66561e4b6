/*
 * Mutable record of a page polygon: four corners, two point arrays, page size, zoom, rotation,
 * validity flag and page index.
 */
package unnamed;

import android.graphics.Point;

public final class PolygonInfo {
    public Point topLeft;
    public Point topRight;
    public Point bottomRight;
    public Point bottomLeft;
    public Point[] edgePoints;
    public Point[] cornerPoints;
    public int pageWidth;
    public int pageHeight;
    public int zoom;
    public int rotation;
    public boolean valid;
    public int pageIndex;
}
