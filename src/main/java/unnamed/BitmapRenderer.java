/*
 * Declares callbacks to draw int pixel blocks at an offset and supply sized bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRenderer
{
    void onDrawBitmap(int offsetX, int offsetY, int width, int height, int[] src, boolean isEmptyBitmap);

    Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean isEmptyBitmap);
}
