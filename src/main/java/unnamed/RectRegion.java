/*
 * Plain holder of two float rectangles and a flag.
 */
package unnamed;

import android.graphics.RectF;

public final class RectRegion {
    public boolean flagged;
    public RectF bounds;
    public RectF rect;
}
