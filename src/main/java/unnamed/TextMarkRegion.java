/*
 * Holds a packed short array of text-mark rectangles with their count, capacity, backup copy,
 * bounds and dirty flag, and computes the union of the active rectangles.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

public final class TextMarkRegion {
    public int rectCount;
    public short[] rectData;
    public int capacity;
    public short[] backupRectData;
    public Rect bounds;
    public Rect visibleBounds;
    public boolean dirty;
    public Point origin;

    public final Rect unionBounds() {
        Rect bounds = new Rect();
        short[] rectData = this.rectData;
        // The first rectangle seeds the bounds. With fewer than four values the result stays an
        // empty 0,0,0,0 rectangle.
        if (rectData.length > 3) {
            bounds.set(rectData[0], rectData[1], rectData[2], rectData[3]);
        }

        // rectData holds four values (left, top, right, bottom) per rectangle
        for(int i = 1; i < this.rectCount; ++i) {
            int j = i * 4;
            bounds.union(rectData[j], rectData[j + 1], rectData[j + 2], rectData[j + 3]);
        }

        return bounds;
    }
}
