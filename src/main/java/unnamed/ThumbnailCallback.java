package unnamed;

import android.graphics.Bitmap;

/**
 Callbacks for drawing preview thumbnails and reading cell style text.
 */
public interface ThumbnailCallback {
    String onGetCellStyleText(int position);
    /**
     * Gets the preview size, colours, pixel config and a byte buffer.
     */
    void onDrawPreviewThumbnail(int width, int height, int clrBackground, int clrDefText, Bitmap.Config config, int clrActiveLink, byte[] buffer);
}
