/*
 * Callback that receives the raw pixel data of one chart thumbnail, along with its index, size and
 * bitmap config.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ChartThumbnailListener {
    void onDrawChartThumbnail(int index, int width, int height, Bitmap.Config config, byte[] data);
}
